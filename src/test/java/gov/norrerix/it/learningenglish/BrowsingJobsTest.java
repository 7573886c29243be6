/*
 * Robolectric tests that drive the app as a user would, against the test server each test starts.
 * They cover the splash screen, Home, the drawer, the grade and book choosers, Explore, search and
 * material detail. Screens are chained with next, which waits until Host.follow returns the
 * activity the previous one started; shownWhen waits until a text is on screen and returns every
 * text shown then. The drawer, tap, find and text helpers search the view tree depth first, so the
 * first match in child order wins. AppJobsTest reuses start to reach Home.
 */
package gov.norrerix.it.learningenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import gov.norrerix.it.learningenglish.activity.BookChoosingActivity;
import gov.norrerix.it.learningenglish.activity.GradeChoosingActivity;
import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.activity.SearchResultActivity;
import gov.norrerix.it.learningenglish.activity.SplashScreenActivity;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.model.db.DatabaseManager;

/** Jobs 1-8 of JOBS.md, each run as a user runs it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingJobsTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @Test
    public void appStartStoresGradesAndOpensAllGrades() {
        // setup takes the splash through its lifecycle to visible; next then waits for the main
        // screen it launches.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        MainActivity main = next(splash);
        // Launch stores three grades in the local database and saves grade -1, under which Home
        // shows headings for grades 7, 8 and 9.
        assertEquals(3, new DatabaseManager(main).queryGrades().size());
        assertEquals(-1, Cookies.newInstance(main).getGrade().getId_grade());
        List<String> seen = shownWhen(main, "Meet my family");
        assertTrue(seen.containsAll(List.of("Grade 7", "Grade 8", "Grade 9", "My Family")));
    }

    @Test
    public void chooseGradeSavesItAndOpensItsCourses() {
        MainActivity main = start();
        drawer(main, "Class");
        GradeChoosingActivity chooser = next(main);
        // Picking Grade 8 saves it before the chooser opens a main screen for that grade only,
        // with no Grade 7 heading.
        tap(chooser, "Grade 8");
        assertEquals(8, Cookies.newInstance(chooser).getGrade().getId_grade());
        MainActivity grade8 = next(chooser);
        // A book's materials show after its title, so wait for a material.
        List<String> seen = shownWhen(grade8, "A walk in the city");
        assertTrue(seen.containsAll(List.of("Reading", "Grammar", "Life in the City")));
        assertFalse(seen.contains("Grade 7"));
    }

    @Test
    public void homeListsBooksOfEachCourseAndLoadsMoreAtTheBottom() {
        MainActivity main = start();
        shownWhen(main, "First Letters");
        View scroll = main.findViewById(R.id.scrollView);
        // Scrolling the outer scroll view by its content's full height reaches Home's bottom,
        // which must load more books such as Short Stories.
        scroll.scrollTo(0, ((ViewGroup) scroll).getChildAt(0).getHeight());
        assertTrue(shownWhen(main, "Story starters").contains("Short Stories"));
        // The first RecyclerView under the view with id 101 is scrolled; reaching position 5 must
        // grow it to exactly seven items, and position 6 must then show A day with grandma.
        RecyclerView myFamily = find(main.findViewById(101), RecyclerView.class);
        myFamily.scrollToPosition(5);
        Host.idleUntil(() -> myFamily.getAdapter().getItemCount() == 7);
        myFamily.scrollToPosition(6);
        shownWhen(main, "A day with grandma");
    }

    @Test
    public void videosAndDocumentsListOnlyThatType() {
        MainActivity main = start();
        drawer(main, "Videos");
        // Presence of one title and absence of another are one condition, so the check cannot pass
        // on the previous, mixed list.
        Host.idleUntil(() -> shown(main).contains("Meet my family") && !shown(main).contains("Family words"));
        drawer(main, "Documents");
        Host.idleUntil(() -> shown(main).contains("Family tree worksheet") && !shown(main).contains("Meet my family"));
    }

    @Test
    public void chooseBookShowsItsMaterialsInAGrid() {
        MainActivity main = start();
        drawer(main, "Books");
        BookChoosingActivity chooser = next(main);
        RecyclerView books = find(chooser.getWindow().getDecorView(), RecyclerView.class);
        shownWhen(chooser, "My Family");
        // Scrolling to the last item must show the All books entry and Interviews.
        books.scrollToPosition(books.getAdapter().getItemCount() - 1);
        assertTrue(shownWhen(chooser, "All books").contains("Interviews"));
        // Scrolling back up rebinds the first book, which tap needs because the text search only
        // sees views that exist.
        books.scrollToPosition(0);
        shownWhen(chooser, "My Family");
        tap(chooser, "My Family");
        MainActivity book = next(chooser);
        assertTrue(shownWhen(book, "Meet my family").containsAll(List.of("My Family", "Family words")));
    }

    @Test
    public void chooseBookListsEachBookOnceAfterReconnect() {
        MainActivity main = start();
        drawer(main, "Books");
        BookChoosingActivity chooser = next(main);
        RecyclerView books = find(chooser.getWindow().getDecorView(), RecyclerView.class);
        shownWhen(chooser, "My Family");
        // The count before a disconnect and reconnect must equal the count after, so reconnecting
        // must not append the same books again.
        int listed = books.getAdapter().getItemCount();
        AppJobsTest.network(NetworkInfo.State.DISCONNECTED);
        AppJobsTest.network(NetworkInfo.State.CONNECTED);
        // Gives any reload the reconnect triggers two real seconds to come back before counting.
        settle();
        assertEquals(listed, books.getAdapter().getItemCount());
    }

    @Test
    public void chooseBookSaysWhenBooksCannotLoad() {
        MainActivity main = start();
        // The server stops before the chooser opens, so its first book request fails and the
        // chooser must show the generic error.
        Host.server.stop();
        drawer(main, "Books");
        shownWhen(next(main), "Something went wrong.");
    }

    /** The server stops answering: more books at Home's bottom, then "All books", each say so. */
    @Test
    public void booksThatCannotLoadSaySo() {
        MainActivity main = start();
        shownWhen(main, "First Letters");
        drawer(main, "Books");
        BookChoosingActivity chooser = next(main);
        RecyclerView books = find(chooser.getWindow().getDecorView(), RecyclerView.class);
        shownWhen(chooser, "My Family");
        books.scrollToPosition(books.getAdapter().getItemCount() - 1);
        shownWhen(chooser, "All books");
        // The server stops only after the chooser has loaded through to All books. Home, still
        // alive under the chooser, is then scrolled to its bottom to request more books and must
        // show the error. Tapping All books must open a screen that shows it too.
        Host.server.stop();
        View scroll = main.findViewById(R.id.scrollView);
        scroll.scrollTo(0, ((ViewGroup) scroll).getChildAt(0).getHeight());
        shownWhen(main, "Something went wrong.");
        tap(chooser, "All books");
        shownWhen(next(chooser), "Something went wrong.");
    }

    /** The screen of one book, created again (the device turned), still has one tab for it. */
    @Test
    public void bookScreenKeepsOneTabWhenRecreated() {
        MainActivity main = start();
        drawer(main, "Books");
        BookChoosingActivity chooser = next(main);
        shownWhen(chooser, "My Family");
        tap(chooser, "My Family");
        // The book screen is built with its own controller from the chooser's started intent, so
        // recreate can run the destroy-and-create cycle of a configuration change on it.
        ActivityController<MainActivity> book = Robolectric.buildActivity(MainActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup();
        shownWhen(book.get(), "Meet my family");
        book.recreate();
        shownWhen(book.get(), "Meet my family");
        // Exactly one tab must remain after recreation, not an extra tab from the second creation.
        assertEquals(1, find(book.get().getWindow().getDecorView(), TabLayout.class).getTabCount());
    }

    @Test
    public void exploreShowsNewestMaterialsFirstLoadsMoreAndRefreshes() throws Exception {
        MainActivity main = start();
        drawer(main, "Explore");
        List<String> seen = shownWhen(main, "Asking questions");
        // Newest first means Asking questions comes before Job interview role play in the
        // on-screen text order.
        assertTrue(seen.indexOf("Asking questions") < seen.indexOf("Job interview role play"));
        RecyclerView grid = find(main.getWindow().getDecorView(), RecyclerView.class);
        grid.scrollToPosition(5);
        shownWhen(main, "A walk in the city");
        // Someone views the newest material 500 times; back at the top, a pull down refreshes the list.
        Host.http("PUT", "/api/v1/materials/20", "view=500");
        grid.scrollToPosition(0);
        shownWhen(main, "Asking questions");
        SwipeRefreshLayout swipe = find(main.getWindow().getDecorView(), SwipeRefreshLayout.class);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // A synthetic drag at x 100 from y 10 to 610 in steps of 30, every event stamped with one
        // time, pulls the SwipeRefreshLayout down to start a refresh.
        for (int y = 40; y <= 610; y += 30) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 610, 0));
        Host.idleUntil(() -> {
            // A frame is drawn on each poll so the refreshed rows are laid out before their texts
            // are read.
            Host.drawFrame(main);
            return shown(main).contains("503");
        });
    }

    @Test
    public void searchListsMatchingMaterials() {
        MainActivity main = start();
        // Submitting the query in the toolbar SearchView opens a results screen that must list
        // only matching materials.
        find(main.getWindow().getDecorView(), SearchView.class).setQuery("family", true);
        SearchResultActivity results = next(main);
        List<String> seen = shownWhen(results, "Meet my family");
        assertTrue(seen.contains("Family words"));
        assertFalse(seen.contains("School rules"));
    }

    @Test
    public void materialDetailCountsTheViewAndShowsInformationAndRelated() throws Exception {
        MainActivity main = start();
        shownWhen(main, "Family tree worksheet");
        tap(main, "Family tree worksheet");
        MaterialDetailActivity detail = next(main);
        List<String> seen = shownWhen(detail, "Summary");
        // The information block must show the page count, date, size, the number 3, the credit
        // heading and the team's name.
        assertTrue(seen.containsAll(List.of("Family tree worksheet", "1 page", "09-01-2017", "1KB", "3", "Credit", "Learning English team")));
        // Opening the detail must raise material 3's view count on the server to 4.
        assertTrue(Host.http("GET", "/api/v1/materials/3", null).contains("\"view\":4"));
        // Related materials load after the information; Meet my family must appear among them.
        assertTrue(shownWhen(detail, "Meet my family").size() > 0);
    }

    // ---- what the user does ----

    /** Launches the app and returns the main screen it lands on. */
    static MainActivity start() {
        MainActivity main = next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        // Waiting for My Family ensures Home has loaded its books before any test continues.
        shownWhen(main, "My Family");
        return main;
    }

    /** Waits for the activity that the given one starts. */
    static <T extends Activity> T next(Activity from) {
        // A one-element array lets the lambda keep the activity it found, since a lambda can only
        // capture effectively final locals.
        Object[] next = new Object[1];
        Host.idleUntil(() -> (next[0] = Host.follow(from)) != null);
        // The cast is unchecked, so a caller that expects the wrong activity type fails with a
        // ClassCastException at its own assignment.
        @SuppressWarnings("unchecked") T t = (T) next[0];
        return t;
    }

    /** Runs the main looper for two seconds of real time, while a request the app sent comes back. */
    static void settle() {
        // Uses wall-clock time rather than the looper clock, so the wait lasts two real seconds
        // however fast idleUntil polls.
        long later = System.currentTimeMillis() + 2_000;
        Host.idleUntil(() -> System.currentTimeMillis() > later);
    }

    /** Opens the drawer and taps the item whose label starts with the given text. */
    static void drawer(Activity main, String label) {
        DrawerLayout layout = find(main.getWindow().getDecorView(), DrawerLayout.class);
        // Opening without animation avoids waiting for the drawer to slide in before its items can
        // be searched.
        layout.openDrawer(GravityCompat.START, false);
        View slider = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_slider_layout);
        // Drawer items may be bound after opening, so it waits until a text starting with the
        // label exists.
        Host.idleUntil(() -> text(slider, label) != null);
        click(text(slider, label));
    }

    /** Taps the clickable view that shows the given text. */
    static void tap(Activity activity, String label) {
        click(text(activity.getWindow().getDecorView(), label));
    }

    private static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        // The click goes to the first clickable view at or above the matched text.
        view.performClick();
    }

    static List<String> shown(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    static List<String> shownWhen(Activity activity, String text) {
        // The snapshot is taken after the wait, so it also holds whatever else was on screen at
        // that moment.
        Host.idleUntil(() -> shown(activity).contains(text));
        return shown(activity);
    }

    private static TextView text(View view, String prefix) {
        // Matches by prefix, and returns the first match in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T> T find(View view, Class<T> type) {
        // The root is checked before its children, so a matching view higher in the tree wins over
        // its descendants.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
