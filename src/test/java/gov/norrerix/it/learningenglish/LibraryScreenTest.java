/*
 * Tests the library screen opened from the main screen's drawer by a logged-in user: after the
 * activity is re-created each grade's title must appear once, and with the test server stopped the
 * screen must show its error text. main() starts the server, logs in through the app's user
 * repository, stores that user in Cookies and only then builds MainActivity. library() taps the
 * drawer's Library entry, and shown() reads every text on the current activity's window.
 */
package gov.norrerix.it.learningenglish;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.helper.Cookies;

/** Job 32's library screen when the device turns or the server fails. */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreenTest {

    /** Logs in and opens the main screen, whose drawer has Library. */
    private static ActivityController<MainActivity> main() {
        Host.startServer();
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        Cookies cookies = Cookies.newInstance(app);
        // The login is stored before the activity is built, because the intent takes its grade
        // from cookies.getGrade().
        cookies.setLoginUser(app.getAppComponent().userRepository().login("dara@example.com", "secret123").toBlocking().first());
        return Robolectric.buildActivity(MainActivity.class, MainActivity.provideIntent(app, cookies.getGrade())).setup();
    }

    private static void library(ActivityController<MainActivity> screen) {
        LibraryJobsTest.click(screen.get(), screen.get().getString(R.string.menu_library));
    }

    @Test
    public void libraryShowsEachGradeOnceWhenRecreated() {
        ActivityController<MainActivity> screen = main();
        library(screen);
        Host.idleUntil(() -> shown(screen).containsAll(List.of("Meet my family", "Past simple")));

        // Re-creating the activity must not add a second copy of the rows, so "Meet my family" is
        // counted once and a repeated load would make the count 2.
        screen.recreate();
        Host.idleUntil(() -> shown(screen).containsAll(List.of("Meet my family", "Past simple")));
        assertEquals(1, Collections.frequency(shown(screen), "Meet my family"));
    }

    @Test
    public void librarySaysWhenItCannotLoad() {
        ActivityController<MainActivity> screen = main();
        // The server stops after main() has logged in but before Library is opened, so only the
        // library's own load fails.
        Host.server.stop();
        library(screen);
        Host.idleUntil(() -> shown(screen).contains("Something went wrong."));
    }

    /**
     * screen.get() gives the new activity after recreate(), so each call reads the screen that is
     * current at that moment.
     */
    private static List<String> shown(ActivityController<MainActivity> screen) {
        View root = screen.get().getWindow().getDecorView();
        return Host.texts(root);
    }
}
