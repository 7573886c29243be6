/*
 * Checks the rules under the browsing screens: paging offsets in the explore use case, list state
 * kept across rotation, the end of loading more, empty-list messages, footer rows in the adapters,
 * cover clearing on rebind, and the defaults in Cookies and Grade. The paging check runs the use
 * case against a proxy repository on immediate schedulers, so every call finishes before the next
 * line. The screen checks run activities against the replacement server and drive its main looper
 * through Host and the helpers in BrowsingJobsTest.
 */
package gov.norrerix.it.learningenglish;

import static gov.norrerix.it.learningenglish.BrowsingJobsTest.drawer;
import static gov.norrerix.it.learningenglish.BrowsingJobsTest.find;
import static gov.norrerix.it.learningenglish.BrowsingJobsTest.shown;
import static gov.norrerix.it.learningenglish.BrowsingJobsTest.shownWhen;
import static gov.norrerix.it.learningenglish.BrowsingJobsTest.start;
import static gov.norrerix.it.learningenglish.BrowsingJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import gov.norrerix.it.domain.GetExploreMaterialsUseCase;
import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.activity.SearchResultActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.adapter.GradeChoosingAdapter;
import gov.norrerix.it.learningenglish.adapter.MaterialBookHorizontalAdapter;
import gov.norrerix.it.learningenglish.adapter.MaterialListingAdapter;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MaterialRepository;

import rx.Observable;
import rx.schedulers.Schedulers;

/** The rules the browsing jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingRulesTest {

    @Before
    public void setUp() {
        // Each test gets its own server, so list contents do not depend on an earlier test.
        Host.startServer();
    }

    @Test
    public void pagingStartsAtZeroAdvancesByFiveAndRollsBackOnError() {
        List<Integer> offsets = new ArrayList<>();
        // A one-element array, so the lambda can read a flag the test changes later.
        boolean[] down = {false};
        // Every call on the proxy, whatever the method, records its second argument as the offset
        // asked for and answers with an empty list, or an IOException while the flag is set.
        MaterialRepository repository = (MaterialRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MaterialRepository.class}, (proxy, method, args) -> {
                    offsets.add((Integer) args[1]);
                    return down[0] ? Observable.error(new IOException("down")) : Observable.just(new ArrayList<Material>());
                });
        // Immediate schedulers make each subscribe run to its end at once, so offsets are recorded
        // in call order.
        GetExploreMaterialsUseCase explore =
                new GetExploreMaterialsUseCase(Schedulers.immediate(), Schedulers.immediate(), repository);
        explore.execute().subscribe();
        explore.execute().subscribe();
        down[0] = true;
        // RxJava 1 throws OnErrorNotImplementedException when an error reaches a subscriber
        // without an error handler, so this call passes one.
        explore.execute().subscribe(list -> { }, error -> { });
        down[0] = false;
        explore.execute().subscribe();
        explore.resetOffset();
        explore.execute().subscribe();
        // Traced: 0, then 5; the failed call asked for 10 and did not advance, so the retry asks
        // for 10 again; resetOffset brings the last call back to 0.
        assertEquals(List.of(0, 5, 10, 10, 0), offsets);
    }

    @Test
    public void aLoadedListSurvivesRotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.provideIntent(RuntimeEnvironment.getApplication(), Cookies.newInstance(RuntimeEnvironment.getApplication()).getGrade())).setup();
        drawer(controller.get(), "Explore");
        shownWhen(controller.get(), "Asking questions");
        RecyclerView grid = find(controller.get().getWindow().getDecorView(), RecyclerView.class);
        // Scrolling toward the end makes the grid ask for the next page.
        grid.scrollToPosition(5);
        Host.idleUntil(() -> grid.getAdapter().getItemCount() > 10);
        // Recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        controller.recreate();
        // The saved state gives the new screen the ten materials at once, before any request.
        RecyclerView restored = find(controller.get().getWindow().getDecorView(), RecyclerView.class);
        // A different RecyclerView instance proves the screen was rebuilt rather than kept.
        assertTrue(restored != grid && restored.getAdapter().getItemCount() > 10);
    }

    @Test
    public void aShortPageEndsLoadingMore() {
        SearchResultActivity results = search("family");
        RecyclerView list = find(results.getWindow().getDecorView(), RecyclerView.class);
        shownWhen(results, "Meet my family");
        // Scrolling near the end asks for more; the wait fails after twenty seconds unless the
        // adapter settles at exactly five items.
        list.scrollToPosition(5);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void emptyListsSayWhatIsMissing() {
        // shownWhen must return at least one view for the empty search.
        assertTrue(shownWhen(search("zzz"), "No materials yet.").size() > 0);
        MainActivity main = start();
        drawer(main, "Documents");
        // Waiting until the explore content is gone makes sure the documents list, not the earlier
        // one, is on screen before the grade tap.
        Host.idleUntil(() -> !shown(main).contains("Meet my family"));
        tap(main, "Grade 9");
        shownWhen(main, "No documents yet.");
    }

    @Test
    public void adaptersPlaceContentRowsBeforeTheFooter() {
        Application app = RuntimeEnvironment.getApplication();
        // Rows are inflated outside an activity, so the application needs the app theme for their
        // theme attributes.
        app.setTheme(R.style.AppTheme);
        FrameLayout parent = new FrameLayout(app);
        // Two grades give three items: the grades in order, then the All grades footer last.
        GradeChoosingAdapter grades = new GradeChoosingAdapter(List.of(grade(7, "Grade 7"), grade(8, "Grade 8")));
        assertEquals(3, grades.getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each position is inflated with its own view type, so the footer gets its own layout.
            RecyclerView.ViewHolder holder = grades.onCreateViewHolder(parent, grades.getItemViewType(i));
            grades.onBindViewHolder(holder, i);
            rows.addAll(Host.texts(holder.itemView));
        }
        assertEquals(List.of("Grade 7", "Grade 8", "All grades"), rows);

        MaterialListingAdapter materials = new MaterialListingAdapter(new ArrayList<>(List.of(new Material(), new Material())));
        // Two materials plus the footer make three; the content type at 1 differs from the footer
        // type at 2.
        assertEquals(3, materials.getItemCount());
        assertTrue(materials.getItemViewType(1) != materials.getItemViewType(2));
        materials.enableFooter(false);
        assertEquals(2, materials.getItemCount());
        // With the footer off there is no footer position to notify, and the adapter throws
        // IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> materials.notifyFooterItemInserted(0));
    }

    @Test
    public void enablingAShownFooterAddsNoRow() {
        List<Integer> inserted = new ArrayList<>();
        // Records the start of every insertion either adapter reports.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        };
        MaterialListingAdapter grid = new MaterialListingAdapter(new ArrayList<>(List.of(new Material())));
        MaterialBookHorizontalAdapter row = new MaterialBookHorizontalAdapter(new ArrayList<>(List.of(new Material())));
        grid.registerAdapterDataObserver(observer);
        row.registerAdapterDataObserver(observer);
        grid.enableFooter(true);
        row.enableFooter(true);
        // One material plus its footer gives two rows, so the footer was already shown before
        // enableFooter(true).
        assertEquals(2, grid.getItemCount());
        assertEquals(2, row.getItemCount());
        // No insertion was reported by either adapter, so enabling an already shown footer adds no
        // row.
        assertEquals(List.of(), inserted);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowDropsTheCoverOfItsLastMaterial() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        FrameLayout parent = new FrameLayout(app);
        // Material 1 comes from the server with a cover link; the second material has none.
        Material covered = ((AppController) app).getAppComponent().materialRepository().getMaterial(1).toBlocking().first();
        List<Material> data = new ArrayList<>(List.of(covered, new Material()));
        // Both adapters share the same data list, and each is checked the same way.
        for (RecyclerView.Adapter adapter : List.of(new MaterialListingAdapter(data), new MaterialBookHorizontalAdapter(data))) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
            ImageView cover = (ImageView) row.itemView.findViewById(R.id.img_cover);
            adapter.onBindViewHolder(row, 0);
            // The cover loads asynchronously, so the looper runs until a drawable appears.
            Host.idleUntil(() -> cover.getDrawable() != null);
            adapter.onBindViewHolder(row, 1);
            // Binding the same holder to a material with no cover must leave no drawable behind.
            assertNull(cover.getDrawable());
        }
    }

    @Test
    public void cookiesDefaultToAllGradesInKhmer() {
        Cookies cookies = Cookies.newInstance(RuntimeEnvironment.getApplication());
        // A fresh Cookies gives grade id -1, named All grades, and the locale km.
        assertEquals(-1, cookies.getGrade().getId_grade());
        assertEquals("All grades", cookies.getGrade().getName());
        assertEquals("km", cookies.getDefaultLocale());
    }

    @Test
    public void gradeColourIsParsedFromItsHexString() {
        // The hex string gains full alpha: #E65100 becomes 0xFFE65100.
        assertEquals(0xFFE65100, grade(7, "Grade 7").getColor());
    }

    private static SearchResultActivity search(String key) {
        // setup takes the activity through its start-up lifecycle with the search intent for the
        // key.
        return Robolectric.buildActivity(SearchResultActivity.class,
                SearchResultActivity.provideIntent(RuntimeEnvironment.getApplication(), key)).setup().get();
    }

    /**
     * Every grade made here shares the same colour string.
     */
    private static Grade grade(int id, String name) {
        Grade grade = new Grade();
        grade.setId_grade(id);
        grade.setName(name);
        grade.setColor("#E65100");
        return grade;
    }
}
