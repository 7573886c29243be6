package gov.norrerix.it.learningenglish.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.liulishuo.filedownloader.FileDownloader;

import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.RxBus;

/**
 * Takes a notification id from the broadcast, pauses the download with that id, cancels the
 * matching notification, and may post a FileDownloadCancelEvent.
 */
public class FileNotificationReceiver extends BroadcastReceiver {

    public static final String ARG_NOTIFICATION_ID = "arg-notification-id";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives 0, so only nonzero ids act (task ids may be negative).
        int notificationId = intent.getIntExtra(ARG_NOTIFICATION_ID, 0);

        if (notificationId != 0) {
            // The same id goes to the downloader and the notification manager, so this only works
            // when the notification was posted under the download task's id.
            FileDownloader.getImpl().pause(notificationId);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);

            RxBus rxBus = new RxBus();
            if (rxBus.hasObservers()) {
                rxBus.send(new BusEvents.FileDownloadCancelEvent());
            }
        }
    }
}
