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

/** Job 32 after the device turns: the library is created again from its saved state. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRecreatedTest {

    @Test
    public void libraryShowsEachGradeOnceWhenRecreated() {
        Host.startServer();
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        Cookies cookies = Cookies.newInstance(app);
        cookies.setLoginUser(app.getAppComponent().userRepository().login("dara@example.com", "secret123").toBlocking().first());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                MainActivity.provideIntent(app, cookies.getGrade())).setup();
        LibraryJobsTest.click(screen.get(), app.getString(R.string.menu_library));
        Host.idleUntil(() -> shown(screen).containsAll(List.of("Meet my family", "Past simple")));

        screen.recreate();
        Host.idleUntil(() -> shown(screen).containsAll(List.of("Meet my family", "Past simple")));
        assertEquals(1, Collections.frequency(shown(screen), "Meet my family"));
    }

    private static List<String> shown(ActivityController<MainActivity> screen) {
        View root = screen.get().getWindow().getDecorView();
        return Host.texts(root);
    }
}
