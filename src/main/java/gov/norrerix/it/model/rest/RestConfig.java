package gov.norrerix.it.model.rest;

/**
 * Where KizunaService sends its requests (a base URL ending in "/") and in which locale.
 */
public class RestConfig {
    private final String baseUrl;
    private final String locale;

    public RestConfig(String baseUrl, String locale) {
        this.baseUrl = baseUrl;
        this.locale = locale;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLocale() {
        return locale;
    }
}
