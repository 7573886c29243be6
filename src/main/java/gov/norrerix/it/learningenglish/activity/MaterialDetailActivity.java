/*
 * Hosts a material's detail screen and runs the file downloads it asks for over the app-wide
 * RxBus. A OnFileDownloadEvent is stored, then either started at once or after the storage
 * permissions are granted. downloadFile sends ".pdf" files to a background PdfDownloadTask with a
 * spinner dialog, and other files to FileDownloader with a percentage dialog and notification
 * listener. The single dialog field is replaced for each download and on completion, so
 * dismissDialog and updateDownloadProgress act on whichever dialog was last built. The activity
 * also opens full-screen video for a result and broadcasts the configuration it gets back.
 */
package gov.norrerix.it.learningenglish.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.activity.FragmentActivity;
import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.helper.PermissionHelper;
import com.norneren.core.listener.OnFinishRenderingListener;
import com.norneren.media.controller.VideoMediaController;
import com.norneren.media.misc.DownloadListener;
import com.norneren.media.misc.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.fragment.MaterialDetailFragment;
import gov.norrerix.it.learningenglish.helper.AppUtils;
import gov.norrerix.it.learningenglish.helper.Constant;
import gov.norrerix.it.learningenglish.helper.RxBus;
import gov.norrerix.it.learningenglish.helper.RxBusHelper;
import gov.norrerix.it.learningenglish.listener.FileNotificationListener;
import gov.norrerix.it.learningenglish.listener.OnVideoFullScreenListener;
import gov.norrerix.it.learningenglish.vo.NotificationItem;
import gov.norrerix.it.learningenglish.vo.SCREEN_TYPE;
import gov.norrerix.it.model.entities.Material;

import java.lang.ref.WeakReference;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MaterialDetailActivity extends FragmentActivity implements OnFinishRenderingListener, RxBusHelper.OnRxBusSubscribeListener, OnVideoFullScreenListener {
    /**
     * Links the storage permission request made in onSubscribe to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1000;
    /**
     * Public because the full-screen activity passes it to finishActivity; onActivityResult
     * matches on it.
     */
    public static final int REQ_FULL_SCREEN_CODE = 1001;
    private FileDownloadNotificationHelper<NotificationItem> fileNotificationHelper = null;
    private FileNotificationListener fileNotificationListener = null;
    private MaterialDialog dialog = null;
    private RxBusHelper rxBusHelper = null;
    private PermissionHelper permissionHelper = null;
    /**
     * FileDownloader id of the current non-PDF download; pauseDownload treats 0 as no download.
     */
    private int downloadId = 0;
    /**
     * Last download request, kept so it can be replayed once permissions are granted.
     */
    private BusEvents.OnFileDownloadEvent event = null;
    /**
     * Read from the intent in getHostFragment; downloadFile builds the target folder from its type
     * and id tag.
     */
    private Material material = null;
    private DownloadListener downloadListener = null;
    /**
     * Kept so cancelPdfDownload can reach the running task.
     */
    private PdfDownloadTask pdfDownloadTask = null;


    /**
     * Delegates to the fragment so the extra key matches the one getHostFragment reads.
     */
    public static Intent provideIntent(Context context, Material material) {
        return MaterialDetailFragment.provideIntent(context, material);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fileNotificationHelper = new FileDownloadNotificationHelper<>();
        this.fileNotificationListener = new FileNotificationListener(this, new WeakReference<>(this), material);
        this.rxBusHelper = new RxBusHelper((AppController) getApplication(), this);
        // From here until onDestroy unsubscribes, bus events reach onSubscribe.
        this.rxBusHelper.subscribeBus();
        permissionHelper = PermissionHelper.getInstance(this);
        dialog = createDownloadProgressDialog();

        // Used only by PdfDownloadTask; onStart does nothing.
        downloadListener = new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String path) {
                RxBus rxBus = ((AppController) getApplication()).getRxBus();
                // Sends only when the bus has observers; with none the completion is dropped and
                // the spinner dialog stays open.
                if (rxBus != null && rxBus.hasObservers()) {
                    rxBus.send(new BusEvents.FileDownloadCompletedEvent(path, material));
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failure only closes the dialog; no status dialog is shown.
                dismissDialog();
            }
        };
    }

    @Override
    protected BaseFragment getHostFragment() {
        // Without an intent, material stays null and is passed on as null.
        if (getIntent() != null)
            material = getIntent().getParcelableExtra(MaterialDetailFragment.ARG_MATERIAL_OBJ);
        return MaterialDetailFragment.newInstance(material);
    }

    /**
     * This will create the dialog for showing the download progress
     *
     * @return Material Dialog
     */
    private MaterialDialog createDownloadProgressDialog() {
        // Determinate with a maximum of 100, so the percentages given to updateDownloadProgress
        // map straight onto the bar; Cancel pauses through cancelDownload.
        return new MaterialDialog.Builder(this)
                .title(R.string.title_file_download)
                .content(R.string.msg_please_wait)
                .progress(false, 100)
                .neutralText(R.string.action_close)
                .negativeText(R.string.action_cancel)
                .onNegative((dialog, which) -> cancelDownload())
                .build();

    }

    /**
     * Indeterminate because the PDF task reports no progress; Cancel cancels that task.
     */
    private MaterialDialog createPdfDownloadDialog() {
        return new MaterialDialog.Builder(this)
                .title(R.string.title_file_download)
                .content(R.string.msg_please_wait)
                .neutralText(R.string.action_close)
                .negativeText(R.string.action_cancel)
                .progress(true, 0).progressIndeterminateStyle(true)
                .onNegative((dialog, which) -> cancelPdfDownload())
    .build();

    }

    public void cancelDownload() {
        // Pauses rather than deletes, and leaves downloadId as it was, unlike pauseDownload.
        FileDownloader.getImpl().pause(downloadId);
        fileNotificationHelper.cancel(downloadId);
    }

    public void cancelPdfDownload() {
        if (pdfDownloadTask != null )
            pdfDownloadTask.cancel(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its custom fonts apply to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        rxBusHelper.unsubscribeBus();
    }

    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Both grants must succeed, in the order requested (read, then write); on any denial
            // nothing starts and event stays stored.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (event != null) {
                    downloadFile(event.getFileUrl(), Constant.DOWNLOAD_PATH, event.getFileName(), event.getFileDesc(), event.getFileFormat());
                }
            }
        }

    }

    private void showDialog() {

        if (dialog != null)
            dialog.show();
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onSubscribe(Object o) {
        if (o instanceof BusEvents.OnFileDownloadEvent) {
            event = (BusEvents.OnFileDownloadEvent) o;
            // Both storage permissions are needed before downloadFile runs.
            if (permissionHelper.checkPermission(PermissionHelper.REQUEST_READ_EXTERNAL_STORAGE, PermissionHelper.REQUEST_WRITE_EXTERNAL_STORAGE)) {
                downloadFile(event.getFileUrl(), Constant.DOWNLOAD_PATH, event.getFileName(), event.getFileDesc(), event.getFileFormat());
            } else {
                permissionHelper.requestPermissions(REQUEST_CODE, PermissionHelper.REQUEST_READ_EXTERNAL_STORAGE, PermissionHelper.REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        } else if (o instanceof BusEvents.FileDownloadCancelEvent || o instanceof BusEvents.FileDownloadCompletedEvent) {
            // Cancel and completion both close the open progress dialog first.
            if(dialog != null && dialog.isShowing()){
                dismissDialog();
            }
            if(o instanceof BusEvents.FileDownloadCompletedEvent){
                // Completion replaces the dialog with a status dialog showing the saved path.
                dialog = AppUtils.createDownloadStatus(this, AppUtils.DOWNLOAD_STATUS.COMPLETED, ((BusEvents.FileDownloadCompletedEvent) o).getPath());
                showDialog();
            }
        }
    }

    /**
     * Target is filePath + type + "/" + id_tag + "/" + title + ext. For example, "/dl/" with type
     * "video", id_tag "a1", title "L1" and ext ".mp4" gives "/dl/video/a1/L1.mp4". ext must
     * include the dot and matches ".pdf" case-sensitively; a null ext (a material of no known
     * type) takes the non-PDF path.
     */
    public void downloadFile(String url, String filePath, String title, String desc, String ext) {

        String pathDir = filePath + material.getType()+ "/" + material.getId_tag() + "/";
        String path = pathDir  + title + ext;
        if(".pdf".equals(ext)){
            // A new dialog is built for each download, replacing the field that dismissDialog and
            // updateDownloadProgress use.
            dialog = createPdfDownloadDialog();
            showDialog();
            this.pdfDownloadTask = new PdfDownloadTask(url, pathDir, path );
            pdfDownloadTask.execute();
        }else {
            dialog = createDownloadProgressDialog();
            showDialog();
            this.fileNotificationListener.setName(title);
            this.fileNotificationListener.setDesc(desc);
            // replaceListener returns the id of a task already known for this url and path, or 0;
            // a found task keeps running with this listener, otherwise a new task is created and
            // started.
            this.downloadId = FileDownloader.getImpl().replaceListener(url, path, this.fileNotificationListener);
            if (this.downloadId != 0) {
                this.fileNotificationListener.addNotificationItem(this.downloadId);
            } else {
                this.downloadId = FileDownloader.getImpl().create(url).setPath(path).setListener(this.fileNotificationListener).start();
            }

        }
    }

    /**
     * Inner (non-static) so doInBackground can reach the activity's downloadListener.
     */
    class PdfDownloadTask extends AsyncTask<Void, Void, Void>{

        String path, url, dirName;

        public PdfDownloadTask(String url, String dirName, String path) {
            this.url = url;
            this.dirName = dirName;
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... params) {
           Utils.DownloadFromUrl(this.url, dirName, path, MaterialDetailActivity.this.downloadListener);
           return null;
        }
    }

    /**
     * Resets the id so repeated calls do nothing.
     */
    public void pauseDownload() {
        if (this.downloadId != 0) {
            FileDownloader.getImpl().pause(this.downloadId);
            this.downloadId = 0;
        }
    }

    /**
     * Shared notification helper; cancelDownload cancels its notification by downloadId.
     */
    public FileDownloadNotificationHelper<NotificationItem> getFileNotificationHelper() {
        return fileNotificationHelper;
    }

    /**
     * Expects 0 to 100, matching the progress dialog's maximum.
     */
    public void updateDownloadProgress(int percentage) {
        if (dialog != null)
            dialog.setProgress(percentage);
    }

    @Override
    public void onFullScreenClicked(VideoMediaController.VideoConfiguration video, int type) {
        // Only FULL opens full screen; the returned state arrives in onActivityResult.
        if(type == SCREEN_TYPE.FULL)
            startActivityForResult(MaterialVideoFullScreenActivity.provideIntent(this, video), REQ_FULL_SCREEN_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the full-screen request.
        if(resultCode == Activity.RESULT_OK && requestCode == REQ_FULL_SCREEN_CODE){
            VideoMediaController.VideoConfiguration video = data.getParcelableExtra(MaterialVideoFullScreenActivity.ARG_VIDEO_OBJ);
            RxBus rxBus =  new RxBus();
            if(rxBus.hasObservers())
                rxBus.send(new BusEvents.VideoConfigurationChangedEvent(video));
        }
    }
}
