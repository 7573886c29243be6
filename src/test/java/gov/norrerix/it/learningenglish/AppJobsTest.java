/*
 * Robolectric tests of app-wide actions reached from the main screen: the About us page, the
 * language switch with its restart, the exit confirmation on back, and losing and regaining the
 * network. Each test starts the test server and launches through BrowsingJobsTest.start, so Home
 * already shows its books. The tap helper finds a view by its text and, if needed, scrolls every
 * RecyclerView down once and searches again. It then clicks the nearest ancestor that has a
 * listener and idles the main looper. The network helper fakes a connectivity change and is also
 * used by BrowsingJobsTest.
 */
package gov.norrerix.it.learningenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import gov.norrerix.it.learningenglish.activity.AboutUsActivity;
import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.injector.components.AppComponent;
import gov.norrerix.it.model.entities.Grade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Jobs 13-16: about us, language, exit and connectivity, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * The Robolectric application, cast to AppController to read its dependency graph and used for
     * the stored locale, resources and system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        Host.startServer();
        // From the launcher, until Home shows its books (Home stays on the back stack behind Explore).
        main = BrowsingJobsTest.start();
    }

    /** Taps the view showing the text (a drawer or dialog row; scrolled down to), as a finger would. */
    private static void tap(View root, String text) {
        View view = Host.withText(root, text);
        // A row below the fold may not be bound yet; one scroll and a second search must find it,
        // or view stays null for the climb below.
        if (view == null) {
            scrollDown(root);
            view = Host.withText(root, text);
        }
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The click goes to the view itself or its first ancestor with a click listener, found by
        // the climb above.
        view.performClick();
        // Runs whatever the click posted to the main thread before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollDown(View view) {
        // Every RecyclerView in the tree is scrolled, nested ones included, because the recursion
        // still descends into a RecyclerView's children after scrolling it.
        if (view instanceof RecyclerView) ((RecyclerView) view).scrollBy(0, 2000);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
        }
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    @Test
    public void aboutUsShowsTheServersText() {
        tap(screen(), "About us");
        AboutUsActivity about = Host.follow(main);
        WebView content = (WebView) about.findViewById(R.id.tv_content);
        // The About us activity gets its text through loadDataWithBaseURL, so the test waits for
        // that first load before reading it.
        Host.idleUntil(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(content).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<p>Learning English brings lessons for grades 7 to 9"));
        // The loaded HTML must hold the server's paragraph and contain no <br> tag.
        assertTrue(!page.contains("<br>"));
    }

    @Test
    public void languageSwitchAppliesLocaleAndRestarts() {
        // Read before the switch so the test can check that AppController built a new component
        // afterwards.
        AppComponent before = ((AppController) app).getAppComponent();
        tap(screen(), "Language");
        // The language picker is the latest dialog; its English row is tapped, then the positive
        // button confirms.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), "English");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Finishing the main screen marks that the switch has been applied.
        Host.idleUntil(main::isFinishing);

        assertEquals("en", Cookies.newInstance(app).getDefaultLocale());
        assertEquals("en", app.getResources().getConfiguration().locale.getLanguage());
        assertNotSame(before, ((AppController) app).getAppComponent());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted MainActivity gets a grade with id -1, the same id the app-start test
        // expects after launch.
        assertEquals(-1, ((Grade) restart.getParcelableExtra("arg-grade")).getId_grade());
    }

    @Test
    public void backAsksBeforeExit() {
        // Back does not finish at once: it shows a confirmation, and only the positive button
        // finishes the activity.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Do you want to exit?"));
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void connectivityLostShowsSnackbarAndReconnectReloads() {
        tap(screen(), "Explore");
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view);
        // The grid must hold at least five materials before the count is kept.
        Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 5);
        int shown = grid.getAdapter().getItemCount();

        // The snackbar text and its Refresh action are checked straight after the broadcast has
        // been handled, with no further wait.
        network(NetworkInfo.State.DISCONNECTED);
        assertTrue(Host.texts(screen()).contains("No internet connection."));
        assertTrue(Host.texts(screen()).contains("Refresh"));
        network(NetworkInfo.State.CONNECTED);
        // At least five more items must appear, so reconnecting loads another page rather than
        // just keeping the old list.
        Host.idleUntil(() -> grid.getAdapter().getItemCount() >= shown + 5);
    }

    /** The device's network changes: the connectivity service reports it and broadcasts it. */
    static void network(NetworkInfo.State state) {
        Context app = RuntimeEnvironment.getApplication();
        // The arguments are detailed state, Wi-Fi type, subtype 0, available true and the plain
        // state; CONNECTED maps to a connected detailed state and any other state to disconnected.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED
                        ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The manager reports the new network before the broadcast goes out, so a receiver that
        // asks it for the active network sees the change.
        shadowOf(manager).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        // Advances the main looper one second of looper time, so receivers handle the broadcast
        // along with any delayed work they post.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
