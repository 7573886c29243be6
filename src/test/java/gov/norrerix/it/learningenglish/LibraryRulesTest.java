package gov.norrerix.it.learningenglish;

import static gov.norrerix.it.learningenglish.LibraryJobsTest.ids;
import static gov.norrerix.it.learningenglish.LibraryJobsTest.run;
import static gov.norrerix.it.learningenglish.LibraryJobsTest.statusDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import gov.norrerix.it.domain.GetLibMaterialsUsecase;
import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.activity.UserAuthenticationActivity;
import gov.norrerix.it.learningenglish.helper.Constant;
import gov.norrerix.it.learningenglish.injector.components.AppComponent;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule_ProvideGetLibMaterialsUsecaseFactory;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Material;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {
    private final LibraryJobsTest jobs = new LibraryJobsTest();

    @Before
    public void setUp() {
        jobs.setUp();
    }

    @After
    public void tearDown() {
        jobs.tearDown();
    }

    /** Library materials come five a page; a page shorter than five is the last one (no load-more footer). */
    @Test
    public void libraryPaging() {
        int user = jobs.login().getId_user();
        AppComponent c = jobs.app.getAppComponent();
        for (int id : new int[]{5, 9, 10, 12, 18, 20}) c.libraryRepository().postMaterial(user, id).toBlocking().first();
        View root = jobs.library().getWindow().getDecorView();
        // Grade 7 holds five audios: scrolled to its end, the full page asks for the next, whose empty answer ends load-more.
        Host.idleUntil(() -> Host.withText(root, "Family words") != null && row(root, "Family words").getAdapter().getItemCount() == 6);
        RecyclerView grade7 = row(root, "Family words");
        grade7.scrollToPosition(5);
        Host.idleUntil(() -> grade7.getAdapter().getItemCount() == 5);
        assertEquals(1, row(root, "Tense drills").getAdapter().getItemCount());
        GetLibMaterialsUsecase pages = LibraryModule_ProvideGetLibMaterialsUsecaseFactory.create(new LibraryModule(user, 0, "Audio"),
                c::libraryRepository, c::uiThread, c::executorThread).get();
        assertEquals(List.of(2, 5, 9, 10, 12), ids(run(pages)));
        assertEquals(List.of(18, 20), ids(run(pages)));
        assertEquals(List.of(), ids(run(pages)));
    }

    private static RecyclerView row(View root, String title) {
        View v = Host.withText(root, title);
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
    }

    /**
     * Logged out, the size label asks for the login first. The file goes to
     * folder/type/book/title + extension: a listed extension of the link is kept (.pdf through
     * Utils.DownloadFromUrl, .doc through FileDownloader), another one gives the type's default.
     */
    @Test
    public void downloadPathAndExtension() throws Exception {
        MaterialDetailActivity pdf = jobs.detail(3);
        pdf.findViewById(R.id.tv_material_size).performClick();
        ShadowActivity.IntentForResult login = shadowOf(pdf).getNextStartedActivityForResult();
        assertEquals(UserAuthenticationActivity.class.getName(), login.intent.getComponent().getClassName());
        int user = jobs.login().getId_user();
        shadowOf(pdf).receiveResult(login.intent, Activity.RESULT_OK, null);
        LibraryJobsTest.grantAsked(pdf);
        Host.idleUntil(() -> statusDialog() != null);
        assertEquals(List.of(statusDialog()), ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).toList());
        assertStored(3, "Document/101/Family tree worksheet.pdf");
        assertStored(download(jobs.material(6)), "Document/101/Home vocabulary list.doc");
        assertStored(download(linked(10, "/files/lesson.mp3?dl=1")), "Audio/103/Animal sounds.mp3");
        assertTrue(jobs.libraryIds(user, "Document").containsAll(List.of(3, 6)));
    }

    /** A download that fails (the file is gone from the server) closes its progress dialog, stores nothing and adds nothing to the library. */
    @Test
    public void failedDownload() {
        int user = jobs.login().getId_user();
        MaterialDetailActivity detail = jobs.detail(linked(12, "/files/missing.mp3"));
        detail.findViewById(R.id.tv_material_size).performClick();
        LibraryJobsTest.grantAsked(detail);
        Dialog progress = ShadowDialog.getLatestDialog();
        jobs.startService();
        String path = Constant.DOWNLOAD_PATH + "Audio/104/The alphabet song.mp3";
        Host.idleUntil(() -> FileDownloader.getImpl().getStatus(Host.server.baseUrl() + "/files/missing.mp3", path) == FileDownloadStatus.error);
        Host.idleUntil(() -> !progress.isShowing());
        assertFalse(new File(path).exists());
        assertNull(statusDialog());
        assertNull(new DatabaseManager(jobs.app).queryMaterial(12));
        assertFalse(jobs.libraryIds(user, "Audio").contains(12));
    }

    /** A PDF download that fails (the file is gone from the server) closes its dialog. */
    @Test
    public void failedPdfDownloadClosesItsDialog() {
        jobs.login();
        MaterialDetailActivity detail = jobs.detail(linked(3, "/files/missing.pdf"));
        detail.findViewById(R.id.tv_material_size).performClick();
        LibraryJobsTest.grantAsked(detail);
        Dialog pdf = ShadowDialog.getLatestDialog();
        assertTrue(pdf.isShowing());
        Host.idleUntil(() -> !pdf.isShowing());
        assertNull(statusDialog());
    }

    /** The status dialog closed, the same screen's size label downloads again with a progress dialog. */
    @Test
    public void secondDownloadShowsProgress() {
        jobs.login();
        MaterialDetailActivity detail = jobs.detail(6);
        detail.findViewById(R.id.tv_material_size).performClick();
        LibraryJobsTest.grantAsked(detail);
        jobs.startService();
        Host.idleUntil(() -> statusDialog() != null);
        statusDialog().getActionButton(DialogAction.NEUTRAL).performClick();
        detail.findViewById(R.id.tv_material_size).performClick();
        assertNull(statusDialog());
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(100, progress.getMaxProgress());
    }

    /** Back from the last detail, then a download there with the permission already granted; returns the material's id. */
    private int download(Material m) {
        jobs.tearDown();
        MaterialDetailActivity detail = jobs.detail(m);
        Object before = statusDialog();
        detail.findViewById(R.id.tv_material_size).performClick();
        jobs.startService();
        Host.idleUntil(() -> statusDialog() != null && statusDialog() != before);
        return detail.getIntent().<Material>getParcelableExtra("arg-material-obj").getId_material();
    }

    private void assertStored(int id, String name) {
        String path = Constant.DOWNLOAD_PATH + name;
        assertTrue(new File(path).exists());
        assertEquals(path, new DatabaseManager(jobs.app).queryMaterial(id).getFilePath());
    }

    /** The server's material with its link's path replaced (the server's files as served). */
    private Material linked(int id, String path) {
        JsonObject m = new Gson().toJsonTree(jobs.material(id)).getAsJsonObject();
        m.addProperty("link", Host.server.baseUrl() + path);
        return new Gson().fromJson(m, Material.class);
    }
}
