/*
 * Shows learning materials as tabs, one MaterialListingFragment per book, for the material type
 * given. newInstance puts the book and type in the arguments, and onCreate reads them.
 * onActivityCreated then branches on the book's id. For -1, it injects the use case and requests
 * the book list, and each result replaces books and rebuilds the tabs. Any other id becomes the
 * only tab with no request. The titles and fragments arrays are handed to the parent through
 * getFragmentTitles and getFragments.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.helper.UIHelper;

import gov.norrerix.it.domain.GetBooksUsecase;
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

public class BookListingFragment extends TabbedNetworkFragment<Book> {

    private static final String ARG_BOOK = "arg-book";
    private static final String ARG_TYPE = "arg-type";

    @Inject
    GetBooksUsecase getBooksUsecase;

    @State
    ArrayList<Book> books;

    @State
    String type;

    @State
    Book book;

    /**************************************************
     * INSTANCE
     *************************************************/
    public static BookListingFragment newInstance(Book book, @MATERIAL_TYPE String type) {

        // The book and type travel in the arguments, which onCreate reads back.
        Bundle args = new Bundle();
        args.putParcelable(ARG_BOOK, book);
        args.putString(ARG_TYPE, type);
        BookListingFragment fragment = new BookListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            book = getArguments().getParcelable(ARG_BOOK);
            // A missing type becomes null, and that null is passed on to each
            // MaterialListingFragment.
            type = getArguments().getString(ARG_TYPE, null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public boolean getShownToolbar() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Precondition: book must be non-null here, from the arguments or restored state, or
        // getId_tag throws.
        if (book.getId_tag() == -1) {
            // Injection runs before the request so that getUseCaseList returns a set use case
            // rather than null.
            onDataRequestCreated();
            onDataRequested();
        } else {
            // For a specific book, that book becomes the only tab and no request is made. Books
            // restored from saved state already hold it, so they are cleared first.
            if (books == null)
                books = new ArrayList<>(1);
            books.clear();
            books.add(book);
            initBookChildFragments(books);
        }
    }

    @Override
    public String[] getFragmentTitles() {
        return titles;
    }

    @Override
    public BaseFragment[] getFragments() {
        return fragments;
    }

    @Override
    protected void onDataRequestCreated() {
        initializeDependencyInjector();
    }

    @Override
    public boolean getMainScreenVisibility() {
        return true;
    }

    private void initializeDependencyInjector() {
        DaggerBookComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(getContext()))
                .bookModule(new BookModule())
                .build()
                .inject(this);
    }

    @Override
    protected void onErrorRefresh() {

    }

    @Override
    public void onDataRequestReceived(List<Book> responses) {
        // Precondition: responses must be non-null, because its size and its items are read. A
        // kept list is cleared first so a repeated result does not duplicate tabs.
        if (books == null) {
            books = new ArrayList<>(responses.size());
        } else if (books.size() > 0) books.clear();
        books.addAll(responses);
        initBookChildFragments(responses);
    }

    @Override
    public void onDataRequestReceived(Book response) {

    }

    @Override
    public void onDataRequestError(Throwable throwable) {
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_sth_went_wrong).show();
    }

    @Override
    public Usecase<Book> getUseCaseSingle() {
        return null;
    }

    @Override
    public Usecase<List<Book>> getUseCaseList() {
        return getBooksUsecase;
    }

    @Override
    protected boolean getSingleTabLayoutVisibility() {
        return true;
    }

    @Override
    protected boolean getDefaultNetworkRequested() {
        // Requests start from onActivityCreated instead, and only when the book's id is -1.
        return false;
    }

    private void initBookChildFragments(List<Book> books) {
        titles = new String[books.size()];
        fragments = new BaseFragment[books.size()];
        // i counts down, but each slot index is size - 1 - i, so the tabs keep list order. For
        // example, with 3 books, i = 2, 1, 0 fills indexes 0, 1, 2.
        for (int i = books.size() - 1; i >= 0; i--) {
            Book book = books.get(books.size() - 1 - i);
            titles[books.size() - 1 - i] = book.getName();
            fragments[books.size() - 1 - i] = MaterialListingFragment.newInstance(book.getId_tag(), type);
        }
        // attachTabs runs on the UI thread whichever thread delivered the books. If the fragment
        // has no activity, the arrays are built but the tabs are not attached.
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> attachTabs());
    }
}
