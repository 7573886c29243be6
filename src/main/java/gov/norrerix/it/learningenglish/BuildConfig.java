package gov.norrerix.it.learningenglish;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "gov.norrerix.it.learningenglish";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "pro";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.4";

    // Fields from build type: release
    public static final String HOST = "http://api.example:80/api/v1/";
    public static final boolean REPORT_CRASHES = true;
    public static final boolean REPORT_LOG = false;
    public static final String PACKAGE = "gov.norrerix.it.learningenglish";
    public static final boolean DOWNLOAD_NEED_LOG = false;
}
