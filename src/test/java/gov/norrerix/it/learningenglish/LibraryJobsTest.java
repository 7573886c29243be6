/*
 * Checks the library features end to end against the replacement server: downloading a material,
 * cancelling from its notification, listing and removing library items, using downloaded files
 * offline, use cases no screen runs, and the REST address scheme. Each test logs in first where
 * the server needs a user, then opens screens through open, which keeps their controllers so
 * tearDown can close them. A download needs a fixed order: tap the size label, answer the
 * permission request with grantAsked, then start the download service with startService, since
 * Robolectric starts neither on its own. Results are read back from the files in the download
 * folder, from DatabaseManager and from the server's library through the repositories.
 */
package gov.norrerix.it.learningenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.helper.Constant;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.injector.components.AppComponent;
import gov.norrerix.it.learningenglish.injector.modules.AppModule;
import gov.norrerix.it.learningenglish.injector.modules.AppModule_ProvideRestConfigFactory;
import gov.norrerix.it.learningenglish.injector.modules.CourseModule;
import gov.norrerix.it.learningenglish.injector.modules.CourseModule_ProvideGetAllCoursesUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetMaterialsByCourseUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetMaterialsByTypeUseCaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule_ProvideGetMaterialsUseCaseFactory;
import gov.norrerix.it.learningenglish.vo.NotificationItem;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Course;
import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /**
     * The Robolectric application, cast to reach its Dagger component.
     */
    AppController app;
    /** Screens this test opened: closed after it, so none stays on the app-wide bus. */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // A fresh server per test, so library contents and downloads from one test do not reach
        // the next.
        Host.startServer();
        app = (AppController) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed in lifecycle order.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        opened.clear();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume before the test reads it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Logs in as the login screen does: POST login, then the user into Cookies. */
    User login() {
        // Fixed credentials that the replacement server accepts; the call blocks until the first
        // answer.
        User user = app.getAppComponent().userRepository().login("dara@example.com", "secret123").toBlocking().first();
        Cookies.newInstance(app).setLoginUser(user);
        // Returned so callers can use the user's id in library queries.
        return user;
    }

    /** Job 30: the size label downloads an audio through FileDownloader into the app folder. */
    @Test
    public void downloadAudio() {
        // Login comes first, so the download is made for this user's library.
        int user = login().getId_user();
        MaterialDetailActivity detail = detail(5);
        // The tap asks for storage permission before any download starts.
        detail.findViewById(R.id.tv_material_size).performClick();
        grantAsked(detail);
        startService();
        // The status dialog appears only when the download has finished.
        Host.idleUntil(() -> statusDialog() != null);
        // The file lands under the type folder and the course folder, named after the material
        // title.
        String path = Constant.DOWNLOAD_PATH + "Audio/101/Reading aloud: my house.mp3";
        assertTrue(new File(path).length() > 0);
        // The stored row points at the same file the download wrote.
        assertEquals(path, new DatabaseManager(app).queryMaterial(5).getFilePath());
        assertEquals(app.getString(R.string.action_open), statusDialog().getActionButton(DialogAction.POSITIVE).getText().toString());
        // The server adds the material to the user's library afterwards, so the test waits for it.
        Host.idleUntil(() -> libraryIds(user, "Audio").contains(5));
    }

    /** Job 31: the notification's Cancel pauses the download; notification and progress dialog close. */
    @Test
    public void cancelFromNotification() throws Exception {
        login();
        MaterialDetailActivity detail = detail(9);
        detail.findViewById(R.id.tv_material_size).performClick();
        grantAsked(detail);
        // Taken right after the grant, the latest dialog is the progress dialog that the cancel
        // must close.
        Dialog progress = ShadowDialog.getLatestDialog();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A slow network: the server is busy with another client while the file is on its way.
        try (Socket busy = AccountJobsTest.holdServer()) {
            startService();
            // One active notification means the download is running.
            Host.idleUntil(() -> nm.getActiveNotifications().length == 1);
            StatusBarNotification shown = nm.getActiveNotifications()[0];
            // The first action of the download notification is Cancel.
            Notification.Action cancel = shown.getNotification().actions[0];
            assertEquals(app.getString(android.R.string.cancel), cancel.title.toString());
            // Sending the pending intent acts as the user's tap on Cancel.
            cancel.actionIntent.send();
            Host.idleUntil(() -> nm.getActiveNotifications().length == 0 && !progress.isShowing());
        }
        // The server answers again, yet the paused file never completes.
        long later = System.currentTimeMillis() + 1_000;
        // Waits at least one second and until a library request is answered again, giving a
        // resumed download time to finish.
        Host.idleUntil(() -> System.currentTimeMillis() > later && libraryIds(1, "Audio") != null);
        // The file is missing, so the paused download did not complete.
        assertFalse(new File(Constant.DOWNLOAD_PATH + "Audio/102/In the classroom.mp3").exists());
        assertNull(statusDialog());
    }

    /** Two downloads at once: each notification's Cancel closes its own download's notification. */
    @Test
    public void eachNotificationCancelsItsOwnDownload() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The second constructor argument is the notification id, as getNotification(11) shows.
        new NotificationItem(app, 11, "First", "").show(true, FileDownloadStatus.progress, false);
        new NotificationItem(app, 12, "Second", "").show(true, FileDownloadStatus.progress, false);
        shadowOf(nm).getNotification(11).actions[0].actionIntent.send();
        Host.idleUntil(() -> nm.getActiveNotifications().length == 1);
        // Only the second notification is left, so the first one's Cancel closed only its own.
        assertEquals(12, nm.getActiveNotifications()[0].getId());
    }

    /** Job 32: drawer Library lists, per type tab, a row per library grade; a tap opens the detail. */
    @Test
    public void myLibrary() {
        login();
        MainActivity main = library();
        View root = main.getWindow().getDecorView();
        // Waits until the three type tabs and the expected rows are all on screen.
        Host.idleUntil(() -> Host.texts(root).containsAll(List.of("Video", "Audio", "Document", "Meet my family", "Family words", "Past simple")));
        List<String> shown = Host.texts(root);
        // The row right after the Grade 7 header is Meet my family.
        assertEquals(List.of("Grade 7", "Meet my family"), shown.subList(shown.indexOf("Grade 7"), shown.indexOf("Grade 7") + 2));
        // Past simple sits directly under the Grade 8 header.
        assertEquals("Grade 8", shown.get(shown.indexOf("Past simple") - 1));
        click(main, "Meet my family");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterialDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen receives the tapped material as a parcelable extra.
        assertEquals(1, ((Material) opened.getParcelableExtra("arg-material-obj")).getId_material());
    }

    /** Job 33: the clear icon, confirmed, removes the material from the server, the device and the list. */
    @Test
    public void removeFromLibrary() throws Exception {
        int user = login().getId_user();
        // Creates the file and database row first, so removal has something to delete on the
        // device.
        File file = new File(downloaded(2, "Audio/101/Family words.mp3"));
        MainActivity main = library();
        View root = main.getWindow().getDecorView();
        Host.idleUntil(() -> Host.withText(root, "Family words") != null);
        ((View) Host.withText(root, "Family words").getParent()).findViewById(R.id.img_clear).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The row disappears only after the server has answered.
        Host.idleUntil(() -> Host.withText(root, "Family words") == null);
        // The server list, the file and the database row are checked on their own, as each is
        // removed separately.
        assertFalse(libraryIds(user, "Audio").contains(2));
        assertFalse(file.exists());
        assertNull(new DatabaseManager(app).queryMaterial(2));
    }

    /** Job 34: a downloaded audio plays its stored file; a downloaded document opens it with ACTION_VIEW. */
    @Test
    public void offlineUse() throws Exception {
        login();
        String audio = downloaded(2, "Audio/101/Family words.mp3");
        // Robolectric's media player accepts only sources it was told about, so the local file is
        // registered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player the app creates is collected, so the test can read the data source it was
        // given.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        detail(2);
        Host.idleUntil(() -> !players.isEmpty() && players.get(0).getDataSource() != null);
        // The player got the stored file, not the material's link.
        assertEquals(DataSource.toDataSource(audio), players.get(0).getDataSource());
        String video = downloaded(1, "Video/101/Meet my family.mp4");
        // A downloaded video is checked through the VideoView's URI.
        ShadowVideoView watch = shadowOf((VideoView) detail(1).findViewById(R.id.video_view));
        Host.idleUntil(() -> watch.getVideoURIString() != null);
        assertEquals(video, watch.getVideoURIString());
        String doc = downloaded(17, "Document/202/Past simple.doc");
        MaterialDetailActivity read = detail(17);
        // For a downloaded document the download icon opens the stored file.
        read.findViewById(R.id.img_download).performClick();
        Intent view = shadowOf(read).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent carries a file Uri for the stored path.
        assertEquals(Uri.fromFile(new File(doc)), view.getData());
    }

    /** Job 35: use cases no screen runs, built by the app's Dagger graph, return what the server computed. */
    @Test
    public void useCasesWithoutScreen() {
        AppComponent c = app.getAppComponent();
        // A method reference serves as the Dagger Provider that the generated factories take.
        Provider<MaterialRepository> repo = c::materialRepository;
        // Each use case is built by calling the generated factory directly with a module and
        // providers from the app component.
        List<Course> courses = run(CourseModule_ProvideGetAllCoursesUseCaseFactory.create(new CourseModule(), c::courseRepository, c::uiThread, c::executorThread).get());
        assertEquals(6, courses.size());
        // Each expected id list is in the order the server returns.
        assertEquals(List.of(1, 2, 3, 4, 5), ids(run(MaterialModule_ProvideGetMaterialsUseCaseFactory.create(new MaterialModule(7, 1), repo, c::uiThread, c::executorThread).get())));
        assertEquals(List.of(10, 11, 12), ids(run(MaterialModule_ProvideGetMaterialsByCourseUseCaseFactory.create(new MaterialModule(0, 2), repo, c::uiThread, c::executorThread).get())));
        assertEquals(List.of(2, 5, 9), ids(run(MaterialModule_ProvideGetMaterialsByTypeUseCaseFactory.create(new MaterialModule(7, 1, "Audio"), repo, c::uiThread, c::executorThread).get())));
    }

    /** The REST client's own address, which logins and profiles go to, is encrypted. */
    @Test
    public void restClientUsesHttps() {
        // Only the scheme of the configured base URL is checked.
        assertEquals("https", HttpUrl.parse(AppModule_ProvideRestConfigFactory.create(new AppModule(app)).get().getBaseUrl()).scheme());
    }

    /** Runs a use case as a screen does: subscribed, answered on the main thread. */
    @SuppressWarnings("unchecked")
    static <T> T run(Usecase<T> usecase) {
        // A one-element array lets the subscriber lambda hand the result back.
        Object[] out = {null};
        usecase.execute().subscribe(result -> out[0] = result);
        // Waits for a non-null result, so a use case that emits nothing fails after twenty
        // seconds.
        Host.idleUntil(() -> out[0] != null);
        // A later emission before the wait ends overwrites the value that is returned.
        return (T) out[0];
    }

    static List<Integer> ids(List<Material> materials) {
        List<Integer> ids = new ArrayList<>();
        // Keeps the materials' order, so lists can be compared with assertEquals.
        for (Material m : materials) ids.add(m.getId_material());
        return ids;
    }

    /** A material downloaded earlier: its file in the app folder and its db row. */
    String downloaded(int id, String name) throws Exception {
        Material m = material(id);
        File file = new File(Constant.DOWNLOAD_PATH + name);
        // Creates the type and course folders when they are missing.
        file.getParentFile().mkdirs();
        // An empty file is enough to count as downloaded.
        file.createNewFile();
        m.setFilePath(file.getPath());
        // The row keeps the local path, which the detail screen reads to work offline.
        new DatabaseManager(app).recordMaterial(m);
        return file.getPath();
    }

    /** The main screen for the saved grade, then the drawer's Library. */
    MainActivity library() {
        // Opens the main screen for the grade kept in Cookies.
        MainActivity main = open(MainActivity.class, MainActivity.provideIntent(app, Cookies.newInstance(app).getGrade()));
        // The drawer entry is found by the app's own Library string.
        click(main, app.getString(R.string.menu_library));
        return main;
    }

    /** Taps the (first) view showing the text, as a finger on its clickable row. */
    static void click(Activity activity, String text) {
        // If no view shows the text, v is null and the loop below throws NullPointerException.
        View v = Host.withText(activity.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    Material material(int id) {
        // Fetched from the server and blocking until the first answer.
        return app.getAppComponent().materialRepository().getMaterial(id).toBlocking().first();
    }

    MaterialDetailActivity detail(int id) {
        // Looks the material up on the server, then opens its detail screen.
        return detail(material(id));
    }

    MaterialDetailActivity detail(Material m) {
        // The device's media player knows the material's source (Robolectric's player must be told).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(m.getLink()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Opened through open, so tearDown closes it.
        return open(MaterialDetailActivity.class, MaterialDetailActivity.provideIntent(app, m));
    }

    /** The download status dialog (the one with Open), once shown. */
    static MaterialDialog statusDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog counts only if it is a MaterialDialog, still showing, with text on its positive
        // button; otherwise the method returns null.
        return d instanceof MaterialDialog && d.isShowing()
                && ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).getText().length() > 0 ? (MaterialDialog) d : null;
    }

    List<Integer> libraryIds(int user, String type) {
        // Asks the server for the user's library of one type, blocking until the first answer.
        return ids(app.getAppComponent().libraryRepository().getMaterials(user, type, 0, 20, 0).toBlocking().first());
    }

    /** Grants what the app asked for, as the user and the system do; the device has room on its storage. */
    static void grantAsked(Activity activity) {
        // The app asks for permission after the tap, so the looper runs until the request is
        // recorded.
        Host.idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).grantPermissions(asked.requestedPermissions);
        // Registers free space at the download path, so a storage check finds room.
        ShadowStatFs.registerStats(Constant.DOWNLOAD_PATH, 100_000, 100_000, 100_000);
        // A fresh int array is all zeros, which is PERMISSION_GRANTED for every permission asked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    /** Starts the download service when the app asks for it and it isn't running yet, as Android does. */
    @SuppressWarnings("unchecked")
    void startService() {
        Intent[] asked = {null};
        // Stops waiting when FileDownloader is already connected or the app has asked to start a
        // service; the assignment inside the condition keeps the intent.
        Host.idleUntil(() -> FileDownloader.getImpl().isServiceConnected() || (asked[0] = shadowOf(app).getNextStartedService()) != null);
        // An already connected service needs no starting.
        if (asked[0] == null) return;
        try {
            // Builds the requested service from its class name, creates it and delivers the start
            // command with start id 1.
            Robolectric.buildService((Class<Service>) Class.forName(asked[0].getComponent().getClassName()), asked[0]).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
