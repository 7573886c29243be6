/*
 * Static helpers used across the app: they build share intents for a link, switch and persist the
 * UI language through Cookies, format file sizes, and build a download status dialog. The dialog's
 * open button sends the downloaded path to openFile, which uses fileExt to get the extension and
 * looks up its MIME type. getFileSizeFromUrl opens a connection to read the content length and
 * formats it with humanReadableByteCount.
 */
package gov.norrerix.it.learningenglish.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.misc.Locale;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class AppUtils {
  /**
   * Dispatches on the string type; a value outside the four SHARE_ENDPOINT_TYPE constants matches
   * no case, and nothing is started.
   */
  public static void share(Activity context, String url, @SHARE_ENDPOINT_TYPE String type) {
    switch (type) {
      case SHARE_ENDPOINT_TYPE.FACEBOOK:
        shareURLToFB(context, url);
        break;
      case SHARE_ENDPOINT_TYPE.GOOGLE_PLUS:
        shareURLToGPlus(context, url);
        break;
      case SHARE_ENDPOINT_TYPE.EMAIL:
        shareURLToEmail(context, url);
        break;
      case SHARE_ENDPOINT_TYPE.OTHER:
        shareURL(context, url);
        break;
    }
  }

  /**
   * String constants that share accepts as its type argument.
   */
  public @interface SHARE_ENDPOINT_TYPE {
    String FACEBOOK = "facebook";
    String GOOGLE_PLUS = "google_plus";
    String EMAIL = "email";
    String OTHER = "other";
  }

  public static void shareURL(Activity context, String url) {
    Intent i = new Intent(Intent.ACTION_SEND);
    i.setType("text/plain");
    i.putExtra(Intent.EXTRA_SUBJECT, "Share");
    i.putExtra(Intent.EXTRA_TEXT, url);
    context.startActivity(
            Intent.createChooser(i, context.getResources().getString(R.string.action_share)));
  }

  /**
   * @param url url+uri to share
   */
  public static void shareURLToFB(Activity activity, String url) {
    // The link is appended as given after the u= parameter, and the resulting page is opened by
    // whatever handles ACTION_VIEW for it.
    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url;
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
    activity.startActivity(intent);
  }

  /**
   * @param url url+uri to share
   */
  public static void shareURLToGPlus(Activity activity, String url) {
    String shareUrl = "https://plus.google.com/share?url=" + url;
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl));
    activity.startActivity(intent);
  }

  public static void shareURLToEmail(Activity activity, String url) {
    String shareBody = "Link: " + url;
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    // The message/rfc822 type narrows the chooser toward email apps, and the subject is the app
    // name.
    sharingIntent.setType("message/rfc822");
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    activity.startActivity(
            Intent.createChooser(sharingIntent,
                    activity.getResources().getString(R.string.action_share)));
  }

  public static void updateLocale(Context context, @Locale String lang) {
    // The locale is stored first because the one-argument overload reads it back from preferences;
    // apply updates the in-memory preferences at once, so that read sees the new value.
    Cookies.newInstance(context).setDefaultLocale(lang);
    updateLocale(context);
  }

  public static void updateLocale(Context context) {
    // When nothing was saved, this uses the fallback that Cookies.getDefaultLocale supplies.
    java.util.Locale locale = new java.util.Locale(Cookies.newInstance(context).getDefaultLocale());
    java.util.Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    // Setting both the JVM default and the resource configuration makes later string lookups and
    // locale-dependent formatting follow the stored language.
    context.getResources().updateConfiguration(config, null);
  }

  /**
   * @return return extension type (dot).
   */
  public static String getExtension(String url) {
    // Returns the text from the last dot to the end, with the dot included: "video/lesson.mp4"
    // gives ".mp4". A null or dotless input gives null.
    if (url != null && url.contains(".")) {
      return url.substring(url.lastIndexOf("."));
    }
    return null;
  }

  public static MaterialDialog createDownloadStatus(Context context,
                                                    @DOWNLOAD_STATUS int status,
                                                    String downloadTo) {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
    builder.title(R.string.title_file_download_status).neutralText(R.string.action_close);
    // A completed download gets an Open button that passes downloadTo to openFile. A cancelled one
    // gets a message. Any other status yields a dialog with only the title and Close.
    if (status == DOWNLOAD_STATUS.COMPLETED) {
      builder.positiveText(R.string.action_open).onPositive((dialog, which) -> {
        AppUtils.openFile(context, downloadTo);
      });
    } else if (status == DOWNLOAD_STATUS.CANCEL) {
      builder.content(R.string.msg_download_cancel);
    }
    return builder.build();
  }

  public @interface DOWNLOAD_STATUS {
    int CANCEL = 1;
    int COMPLETED = 2;
  }

  public static void openFile(Context context, String file) {
    MimeTypeMap myMime = MimeTypeMap.getSingleton();
    Intent newIntent = new Intent(Intent.ACTION_VIEW);
    String ext = fileExt(file);
    // When the path has no dot, nothing is started and no toast is shown.
    if (ext != null) {
      String mimeType = myMime.getMimeTypeFromExtension(ext);
      newIntent.setDataAndType(Uri.fromFile(new File(file)), mimeType);
      // NEW_TASK is needed because context may be a Context that is not an Activity.
      newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        context.startActivity(newIntent);
      } catch (ActivityNotFoundException e) {
        Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
      }
    }
  }

  private static String fileExt(String url) {
    // Cuts off a query string, takes the text after the last dot, then stops at any % or /. For
    // example, "/sdcard/Book.PDF?x=1" becomes "/sdcard/Book.PDF", then "PDF", then "pdf".
    if (url.contains("?")) {
      url = url.substring(0, url.indexOf("?"));
    }
    if (url.lastIndexOf(".") == -1) {
      return null;
    } else {
      String ext = url.substring(url.lastIndexOf(".") + 1);
      if (ext.contains("%")) {
        ext = ext.substring(0, ext.indexOf("%"));
      }
      if (ext.contains("/")) {
        ext = ext.substring(0, ext.indexOf("/"));
      }
      return ext.toLowerCase();
    }
  }

  public static String getFileSizeFromUrl(String urlPath) {
    URL url = null;
    int size = -1;
    try {
      url = new URL(urlPath);
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return null;
    }
    try {
      URLConnection conn = url.openConnection();
      // getContentLength returns -1 when the server sends no length, and the final check turns
      // that into null.
      size = conn.getContentLength();
      conn.getInputStream().close();
    } catch (IOException e) {
      e.printStackTrace();
      // An error status (such as not found) throws here: its error page's length is no file size.
      size = -1;
    }
    return size >= 0 ? humanReadableByteCount(size, true) : null;
  }

  public static String humanReadableByteCount(long bytes, boolean si) {
    // With si, sizes use powers of 1000 and prefixes k, M, G; otherwise they use powers of 1024
    // and Ki, Mi. exp is the largest power not above bytes: 1500 with si gives exp 1 and "1.5 kB",
    // while 2048 without si gives "2.0 KiB".
    int unit = si ? 1000 : 1024;
    if (bytes < unit) return bytes + " B";
    int exp = (int) (Math.log(bytes) / Math.log(unit));
    String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
    // The ENGLISH locale keeps a dot as the decimal separator whatever the app language is.
    return String.format(java.util.Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
  }
}
