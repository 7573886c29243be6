/*
 * Builds and posts the notification for one file download, extending the download library's base
 * notification item. The constructor prepares two pending intents once: an empty activity intent
 * for taps and a broadcast carrying the notification id for the cancel action. Each show call
 * rebuilds the notification from the base item's title, description, total and so-far counts, adds
 * a word for the current status, and posts it under the item's id so that later calls replace it.
 */
package gov.norrerix.it.learningenglish.vo;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.receiver.FileNotificationReceiver;

public class NotificationItem extends BaseNotificationItem {

    Context context;
    PendingIntent pendingIntent;
    PendingIntent cancelIntent;

    public NotificationItem(Context context, int id, String title, String desc) {
        super(id, title, desc);
        this.context = context;
        // Every item builds this empty Intent with request code 0, and FLAG_UPDATE_CURRENT keeps a
        // single pending intent that is refreshed each time.
        pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);

        // cancel intent
        Intent cancelI = new Intent(context.getString(R.string.FILE_NOTIFICATION));
        cancelI.putExtra(FileNotificationReceiver.ARG_NOTIFICATION_ID, id);
        // The id is the request code too, so each download keeps its own cancel intent.
        cancelIntent = PendingIntent.getBroadcast(context, id, cancelI, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void show(boolean statusChanged, int status, boolean isShowProgress) {
        // The builder uses the library's app context, while the cancel label below comes from the
        // context passed to the constructor.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());

        String desc = getDesc();

        // The status word is appended with no separator, so a description "Lesson 3 " with
        // completed status becomes "Lesson 3 completed."; any other status leaves it unchanged.
        switch (status) {
            case FileDownloadStatus.pending:
                desc += "pending";
                break;

            case FileDownloadStatus.started:
                desc += "started";
                break;

            case FileDownloadStatus.progress:
                desc += "in progress...";
                break;
            case FileDownloadStatus.completed:
                desc += "completed.";
                break;

            case FileDownloadStatus.error:
                desc += "error";
                break;

            case FileDownloadStatus.warn:
                desc += "warn";
                break;

            case FileDownloadStatus.paused:
                desc += "paused";
                break;

            case FileDownloadStatus.retry:
                desc += "retry";
                break;

            default:
                break;
        }

        builder.setDefaults(Notification.DEFAULT_LIGHTS)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MIN)
                .setContentTitle(getTitle())
                .setContentText(desc)
                .setSmallIcon(R.mipmap.ic_launcher)
                .addAction(R.drawable.ic_clear, context.getString(android.R.string.cancel), cancelIntent)
                .setContentIntent(pendingIntent);

        // The ticker is set only when the status has just changed, not on every progress update.
        if (statusChanged) {
            builder.setTicker(desc);
        }

        // With isShowProgress false the bar is indeterminate, and the platform ignores the total
        // and so-far values.
        builder.setProgress(getTotal(), getSofar(), !isShowProgress);
        getManager().notify(getId(), builder.build());
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
