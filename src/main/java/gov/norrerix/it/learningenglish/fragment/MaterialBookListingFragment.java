/*
 * Lists books for a grade and course, optionally filtered by a material type, and shows each book
 * as a child fragment in a scrolling container that asks for more data when scrolled to its end.
 * newInstance puts the ids and type into arguments, which onCreate copies into fields.
 * onDataRequestCreated injects the use cases, and getUseCaseList picks the typed or untyped one by
 * whether type is null. Each received page is appended to books and bound as new child views, and
 * a short page switches paging off. books and loadMore are kept in saved state so onViewCreated
 * can rebuild the same screen.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.helper.UIHelper;
import com.norneren.core.view.LoadMoreNestedScrollView;
import com.pnikosis.materialishprogress.ProgressWheel;

import gov.norrerix.it.domain.GetSpecificBooksByTypeUsecase;
import gov.norrerix.it.domain.GetSpecificBooksUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerBookComponent;
import gov.norrerix.it.learningenglish.injector.modules.BookModule;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.model.entities.Book;
import gov.norrerix.it.model.repository.MATERIAL_TYPE;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MaterialBookListingFragment extends BaseNetworkFragment<Book> {

    public final static String ARG_GRADE_ID = "arg-grade-id";
    public final static String ARG_COURSE_ID = "arg-course-id";
    public final static String ARG_TYPE = "arg-type";
    @State
    int gradeId;
    @State
    int courseId;
    @State
    String type;
    @Inject
    GetSpecificBooksUsecase getSpecificBooksUsecase;
    @Inject
    GetSpecificBooksByTypeUsecase getSpecificBooksByTypeUsecase;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
    @BindView(R.id.scrollView)
    LoadMoreNestedScrollView scrollView;
    @BindView(R.id.progress_wheel_footer)
    ProgressWheel loadMoreView;
    /**
     * Holds every book received so far in arrival order, so a recreated view can bind them all
     * again without fetching.
     */
    @State
    ArrayList<Book> books = new ArrayList<>();

    /**
     * Stays true until a short page arrives; once it is false, onViewCreated turns paging off
     * again after recreation.
     */
    @State
    boolean loadMore = true;

    public MaterialBookListingFragment() {
    }

    public static MaterialBookListingFragment newInstance(int gradeId, int courseId, String type) {
        Bundle args = new Bundle();
        args.putInt(ARG_GRADE_ID, gradeId);
        args.putInt(ARG_COURSE_ID, courseId);
        args.putString(ARG_TYPE, type);
        MaterialBookListingFragment fragment = new MaterialBookListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep 0, 0 and null, and a null type selects the untyped use
        // case.
        if (getArguments() != null) {
            gradeId = getArguments().getInt(ARG_GRADE_ID);
            courseId = getArguments().getInt(ARG_COURSE_ID);
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_material_book_listing, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation books is empty, so this shows the empty message until data arrives.
        bindMaterialByBookItemListing(books);
        scrollView.setOnLoadMoreListener(() -> onDataRequested());

        if (!loadMore) {
            disableLoadMore();
        }
    }

    @Override
    protected void onDataRequestCreated() {
        initializeDependencyInjector();
    }

    @Override
    protected View getMainView() {
        return layoutMain;
    }

    @Override
    protected void onErrorRefresh() {
    }

    @Override
    public void onDataRequestReceived(List<Book> responses) {
        insertBooks(responses);
        // The main screen is made visible only when a page actually brings books.
        if (!isMainScreenVisible() && responses.size() > 0) {
            visibleMainScreen(true);
        }

        // A page with fewer than 5 books is treated as the last one: 3 books stop further
        // requests, while 5 keep them on. An empty page also lands here; binding it shows the
        // empty message only when no book was listed at all.
        if (responses.size() < 5) {
            disableLoadMore();
        }
        bindMaterialByBookItemListing(responses);
    }

    @Override
    public void onDataRequestReceived(Book response) {
    }

    @Override
    public void onDataRequestError(Throwable throwable) {
        // An error only shows a snackbar and leaves books and loadMore unchanged.
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_sth_went_wrong).show();
    }

    @Override
    public Usecase<Book> getUseCaseSingle() {
        return null;
    }

    @Override
    public Usecase<List<Book>> getUseCaseList() {
        // Both use case fields stay null until initializeDependencyInjector has run.
        return type != null ? getSpecificBooksByTypeUsecase : getSpecificBooksUsecase;
    }

    private void initializeDependencyInjector() {
        BookModule module;
        // The module receives type only when it is set, matching the choice made in
        // getUseCaseList.
        if (type != null) {
            module = new BookModule(gradeId, courseId, type);
        } else {
            module = new BookModule(gradeId, courseId);
        }
        DaggerBookComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .bookModule(module)
                .contextModule(new ContextModule(getContext()))
                .build()
                .inject(this);
    }

    private void insertBooks(List<Book> responses) {
        // The loop counts index down from size-1 to 0 but reads element size-1-index, so books are
        // appended in their original order. For 3 responses, index takes 2, 1, 0 and reads
        // elements 0, 1, 2.
        for (int index = responses.size() - 1; index >= 0; index--) {
            books.add(responses.get(responses.size() - 1 - index));
        }
    }

    private void bindMaterialByBookItemListing(List<Book> responses) {
        // This checks the whole list, not the page, so an empty page after earlier books shows no
        // message and adds nothing.
        if (books.size() == 0) {
            setEmptyData(type);
        } else {
            // Only the given page is bound, so each call adds views for new books without
            // repeating earlier ones. The order is the same as in insertBooks.
            for (int index = responses.size() - 1; index >= 0; index--) {
                Book book = responses.get(responses.size() - 1 - index);
                bindItemContent(book);
            }
        }
    }

    private void bindItemContent(Book book) {
        // The book's id_tag is used as the container view id and its name as the fragment tag, so
        // an existing container or fragment is found and reused.
        int id = book.getId_tag();
        String tag = book.getName();

        FragmentManager fm = getChildFragmentManager();
        FrameLayout layoutChildContainer = (FrameLayout) layoutContainer.findViewById(id);
        if (layoutChildContainer == null) {
            layoutChildContainer = new FrameLayout(getContext());
            layoutChildContainer.setId(id);
        }
        MaterialListingByBookFragment fragment = (MaterialListingByBookFragment)
                fm.findFragmentByTag(tag);
        // A fragment already registered under this tag, as after recreation, is reused instead of
        // being created again.
        if (fragment == null) {
            fragment = MaterialListingByBookFragment.newInstance(book, type);
        }
        fm.beginTransaction().replace(layoutChildContainer.getId(), fragment, tag).commit();
        layoutContainer.addView(layoutChildContainer);
    }

    private void setEmptyData(@MATERIAL_TYPE String type) {
        String message;
        if (type == null) {
            message = getString(R.string.error_msg_no_material);
        } else {
            // A type string that matches none of these cases gets the general no-material message,
            // the same as null.
            switch (type) {
                case "Document":
                    message = getString(R.string.error_msg_no_document);
                    break;
                case "Audio":
                    message = getString(R.string.error_msg_no_audio);
                    break;
                case "Video":
                    message = getString(R.string.error_msg_no_video);
                    break;
                default:
                    message = getString(R.string.error_msg_no_material);
                    break;
            }
        }
        setTextMsg(message);
    }

    /**
     * The flag is set along with the views so that saved state records that paging has ended.
     */
    private void disableLoadMore() {
        loadMore = false;
        loadMoreView.setVisibility(View.GONE);
        scrollView.setEnabledLoadMore(false);
    }

}
