/*
 * Builds the download folder path under external storage, ending with a separator for appending
 * names.
 */
package gov.norrerix.it.learningenglish.helper;

import android.os.Environment;

import java.io.File;

public class Constant {
  public static final String DOWNLOAD_PATH =
          Environment.getExternalStorageDirectory() + File.separator + "G7-G9 Learning English"
                  + File.separator;
}
