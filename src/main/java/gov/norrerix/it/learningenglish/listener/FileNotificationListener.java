/*
 * Shows download progress in a system notification and mirrors it to a MaterialDetailActivity held
 * weakly. Progress updates the screen's percentage, and an error dismisses its dialog. On
 * completion it posts a FileDownloadCompletedEvent, carrying the file path and material, on the
 * application's RxBus.
 */
package gov.norrerix.it.learningenglish.listener;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.RxBus;
import gov.norrerix.it.learningenglish.vo.NotificationItem;
import gov.norrerix.it.model.entities.Material;

import java.lang.ref.WeakReference;

public class FileNotificationListener extends FileDownloadNotificationListener {

    private WeakReference<MaterialDetailActivity> reference;
    private Context context;
    private Material material;

    private String name;
    private String desc;

    /**
     * The activity must still be alive when this is built, because the notification helper is read
     * from it before any null check.
     */
    public FileNotificationListener(Context context, WeakReference<MaterialDetailActivity> reference, Material material) {
        super(reference.get().getFileNotificationHelper());
        this.reference = reference;
        this.context = context;
        this.material = material;
    }

    /**
     * setName and setDesc must be called before the download starts, or the notification is built
     * with null text.
     */
    @Override
    protected BaseNotificationItem create(BaseDownloadTask task) {
        return new NotificationItem(context, task.getId(), name, desc);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        if (reference.get() != null && totalBytes > 0) {
            // Multiplying as long avoids int overflow. For example, 30,000,000 of 60,000,000 bytes
            // gives 3,000,000,000, which exceeds int, then divides to 50. The totalBytes > 0 check
            // prevents division by zero when the size is unknown.
            reference.get().updateDownloadProgress((int) (soFarBytes * 100L / totalBytes));
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);

        // Notify file download finish event
        if (context.getApplicationContext() != null) {
            // This assumes the application class is AppController, otherwise the cast throws. The
            // event is sent only when something is subscribed.
            RxBus rxBus = ((AppController) context.getApplicationContext()).getRxBus();
            if (rxBus != null && rxBus.hasObservers()) {
                rxBus.send(new BusEvents.FileDownloadCompletedEvent(task.getPath(), material));
            }
        }
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        // A failed download closes the screen's progress dialog.
        if (reference.get() != null) {
            reference.get().dismissDialog();
        }
    }
}
