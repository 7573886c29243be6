/*
 * Shows a paged, pull-to-refresh grid of materials whose data source is chosen from the arguments
 * it was created with: explore, book, course (grade -1), search key, type, or plain grade and
 * course. onCreate copies those arguments into fields that Icepick keeps across recreation, or
 * fills the list straight from a passed material list. When the list is empty at data-request
 * time, a Dagger component is built with a MaterialModule picked by the same precedence that
 * getUseCaseList uses to choose among the six injected use cases. Each received page is appended;
 * a short page stops further loading, and an empty result shows a message that depends on the
 * type. A refresh clears the list, resets the use case's offset and turns loading back on.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norneren.core.view.HeaderGridLayoutManager;

import gov.norrerix.it.domain.GetExploreMaterialsUseCase;
import gov.norrerix.it.domain.GetMaterialsByBookUsecase;
import gov.norrerix.it.domain.GetMaterialsByCourseUseCase;
import gov.norrerix.it.domain.GetMaterialsByTypeUseCase;
import gov.norrerix.it.domain.GetMaterialsUseCase;
import gov.norrerix.it.domain.GetSearchMaterialUseCase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.adapter.MaterialListingAdapter;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerMaterialComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule;
import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.repository.MATERIAL_TYPE;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class MaterialListingFragment
        extends SwipeRefreshNetworkFragment<Material> {
    @Inject
    GetMaterialsUseCase getMaterialsUseCase;
    @Inject
    GetMaterialsByTypeUseCase getMaterialsByTypeUseCase;
    @Inject
    GetSearchMaterialUseCase getSearchMaterialUseCase;
    @Inject
    GetExploreMaterialsUseCase getExploreMaterialsUseCase;
    @Inject
    GetMaterialsByCourseUseCase getMaterialsByCourseUseCase;
    @Inject
    GetMaterialsByBookUsecase getMaterialsByBookUsecase;

    @State
    String type;
    @State
    int gradeId;
    @State
    int courseId;
    @State
    int bookId;
    @State
    String searchKey;
    boolean shownToolbar = false;
    @State
    boolean isExplore = false;

    /**
     * Each factory sets only its own keys; onCreate reads the rest as the Bundle defaults 0, null
     * or false.
     */
    public static final String ARG_EXPLORE = "arg-explore";
    public static final String ARG_BOOK_ID = "arg-book-id";
    public static final String ARG_TYPE = "arg-type";
    public static final String ARG_GRADE_ID = "arg-grade-id";
    public static final String ARG_COURSE_ID = "arg-course-id";
    public static final String ARG_MATERIALS = "arg-materials";
    public static final String ARG_SEARCH_KEY = "arg-search-key";

    /**
     * A bookId above 0 selects the by-book use case unless explore is set; with bookId 0 the
     * selection falls through to the type or plain cases.
     */
    public static MaterialListingFragment newInstance(int bookId, @MATERIAL_TYPE String type) {
        Bundle args = new Bundle();
        args.putInt(ARG_BOOK_ID, bookId);
        args.putString(ARG_TYPE, type);

        MaterialListingFragment fragment = new MaterialListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A gradeId of -1 selects the by-course use case and ignores type; for example, (-1, 7,
     * "Audio") builds a module with only courseId 7 set.
     */
    public static MaterialListingFragment newInstance(int gradeId, int courseId, @MATERIAL_TYPE String type) {
        Bundle args = new Bundle();
        args.putInt(ARG_GRADE_ID, gradeId);
        args.putInt(ARG_COURSE_ID, courseId);
        args.putString(ARG_TYPE, type);

        MaterialListingFragment fragment = new MaterialListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty list is copied into data in onCreate, so no injection happens and getUseCaseList
     * returns null from the uninjected fields. An empty list is treated like no list and loads all
     * materials with grade and course both 0.
     */
    public static MaterialListingFragment newInstance(ArrayList<Material> list) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_MATERIALS, list);

        MaterialListingFragment fragment = new MaterialListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty key turns the toolbar on and selects search, unless explore, a book or grade -1
     * is also set.
     */
    public static MaterialListingFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_KEY, key);

        MaterialListingFragment fragment = new MaterialListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MaterialListingFragment newInstance(boolean isExplore) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_EXPLORE, isExplore);

        MaterialListingFragment fragment = new MaterialListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gradeId = getArguments().getInt(ARG_GRADE_ID);
            courseId = getArguments().getInt(ARG_COURSE_ID);
            bookId = getArguments().getInt(ARG_BOOK_ID);
            type = getArguments().getString(ARG_TYPE, null);
            searchKey = getArguments().getString(ARG_SEARCH_KEY);
            isExplore = getArguments().getBoolean(ARG_EXPLORE, false);
            // The toolbar is shown only when no list was passed and there is a search key or
            // explore is set.
            ArrayList<Material> list = getArguments().getParcelableArrayList(ARG_MATERIALS);
            if (list != null && !list.isEmpty()) {
                data.addAll(list);
            } else {
                if (!TextUtils.isEmpty(searchKey) || isExplore) {
                    shownToolbar = true;
                }
            }
        }
    }

    @Override
    protected void onLayoutManagerCreated() {
        // Columns come from a resource, and the same small margin pads all four sides of the grid.
        int padding = getResources().getDimensionPixelSize(R.dimen.divider_margin_small);
        int gridSize = getResources().getInteger(R.integer.course_span_count);
        recyclerView.setLayoutManager(new HeaderGridLayoutManager(getContext(), gridSize));
        recyclerView.setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onListDataCreated() {
        // The list is created only when absent, so items already added from the arguments are
        // kept.
        if (data == null) {
            data = new ArrayList<>();
        }
    }

    @Override
    protected void onAdapterCreated() {
        adapter = new MaterialListingAdapter(data);
        ((MaterialListingAdapter) adapter).setItemClickListener((position) -> {
            // Positions outside the current list are ignored, so a click on a stale position
            // cannot index past the end.
            if (position >= 0 && position < data.size()) {
                goToMaterialDetailView(data.get(position));
            }
        });
        ((MaterialListingAdapter) adapter).setOnLoadMoreListener(() -> {
            onDataRequested();
        });

        // A stop on loading that was recorded earlier is applied to this new adapter as well.
        if (stopLoadMore) {
            disableLoadMore();
        }
    }

    private void goToMaterialDetailView(Material material) {
        startActivity(MaterialDetailActivity.provideIntent(getContext(), material));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After a restore, an empty list shows the empty message again.
        if (savedInstanceState != null) {
            if (data != null && data.size() == 0) {
                setEmptyData(type);
            }
        }
    }

    /**
     * A null or unrecognised type falls back to the generic no-material message; for example,
     * "Audio" shows the no-audio message.
     */
    private void setEmptyData(@MATERIAL_TYPE String type) {
        String msg;

        if (type == null) {
            msg = getString(R.string.error_msg_no_material);
        } else {
            switch (type) {
                case "Document":
                    msg = getString(R.string.error_msg_no_document);
                    break;
                case "Audio":
                    msg = getString(R.string.error_msg_no_audio);
                    break;
                case "Video":
                    msg = getString(R.string.error_msg_no_video);
                    break;
                default:
                    msg = getString(R.string.error_msg_no_material);
                    break;
            }
        }
        setTextMsg(msg);
    }

    @Override
    protected void onDataRequestCreated() {
        // Injection runs only while the list is empty, so a fragment filled from a passed list
        // never gets its use cases.
        if (data == null || data.size() == 0) {
            initializeDependencyInjector();
        }
    }

    @Override
    public boolean getShownToolbar() {
        return shownToolbar;
    }

    private void initializeDependencyInjector() {
        AppController mApp = (AppController) getApplication();
        MaterialModule materialModule;
        // This branch order must match getUseCaseList. The module then provides the use case that
        // will actually be read. For example, explore wins even if a bookId was also set.
        if (isExplore) {
            materialModule = new MaterialModule();
        } else if (bookId > 0) {
            materialModule = new MaterialModule(bookId, type);
        } else if (gradeId == -1) {
            materialModule = new MaterialModule();
            materialModule.setCourseId(courseId);
        } else if (!TextUtils.isEmpty(searchKey)) {
            materialModule = new MaterialModule(searchKey);
        } else if (type != null && !type.isEmpty()) {
            materialModule = new MaterialModule(gradeId, courseId, type);
        } else {
            materialModule = new MaterialModule(gradeId, courseId);
        }

        // The component is built from the app's component, a context module and the chosen module,
        // and inject fills the six use-case fields.
        DaggerMaterialComponent.builder()
                .contextModule(new ContextModule(getContext()))
                .appComponent(mApp.getAppComponent())
                .materialModule(materialModule)
                .build()
                .inject(this);
    }

    @Override
    public void onDataRequestReceived(List<Material> responses) {
        // The responses must be an ArrayList or the cast throws. New items are appended, not
        // replaced, so earlier pages stay in the list.
        insertMaterials((ArrayList<Material>) responses);
        adapter.notifyDataSetChanged();
        // A short page means there is nothing more to load
        if (responses.size() < 5) {
            disableLoadMore();
        }
        if (data.size() > 0) {
            visibleMainScreen(true);
        } else if (data.size() == 0) {
            setEmptyData(type);
        }
    }

    /**
     * Only list results are used, and this override ignores single items.
     */
    @Override
    public void onDataRequestReceived(Material response) {
    }

    /**
     * This override shows no message and changes no state on a failed request.
     */
    @Override
    public void onDataRequestError(Throwable throwable) {
    }

    /**
     * There is no single-item source, so this always returns null.
     */
    @Override
    public Usecase<Material> getUseCaseSingle() {
        return null;
    }

    /**
     * The checks run in the same order as in initializeDependencyInjector, so the use case
     * returned is the one its module configured. If the fields were never injected, the chosen
     * field and so the result are null.
     */
    @Override
    public Usecase<List<Material>> getUseCaseList() {
        Usecase usecase = null;
        if (isExplore) {
            usecase = getExploreMaterialsUseCase;
        } else if (bookId > 0) {
            usecase = getMaterialsByBookUsecase;
        } else if (gradeId == -1) {
            usecase = getMaterialsByCourseUseCase;
        } else if (!TextUtils.isEmpty(searchKey)) {
            usecase = getSearchMaterialUseCase;
        } else {
            if (TextUtils.isEmpty(type)) {
                usecase = getMaterialsUseCase;
            } else {
                if (!TextUtils.isEmpty(type)) {
                    usecase = getMaterialsByTypeUseCase;
                } else if (data != null && data.size() > 0) {
                }
            }
        }

        return usecase;
    }

    private void insertMaterials(ArrayList<Material> materials) {
        // With no scheduler, every item is added on the calling thread before this returns, so the
        // size checks in onDataRequestReceived see the new page.
        Observable.just(materials)
                .concatMap(new Func1<ArrayList<Material>, Observable<Material>>() {
                    @Override
                    public Observable<Material> call(ArrayList<Material> materials) {

                        return Observable.from(materials);
                    }
                })
                .subscribe(item -> {
                    data.add(item);
                });
    }

    @Override
    protected void onBeforeRefresh() {
        // Clearing the list first and resetting the offset makes the refresh load again from the
        // first page, not after the old items.
        if (data != null) {
            data.clear();
        }
        // This check covers the fragment filled from a passed list, whose use cases are null.
        if (getUseCaseList() != null) {
            getUseCaseList().resetOffset();
        }

        // Loading is turned back on because a short earlier page may have turned it off.
        stopLoadMore = false;
    }

    private void disableLoadMore() {
        // The flag lets onAdapterCreated apply the same stop to an adapter built later; the footer
        // is hidden along with it.
        stopLoadMore = true;
        ((MaterialListingAdapter) adapter).disableLoadMore();
        ((MaterialListingAdapter) adapter).enableFooter(false);
    }
}
