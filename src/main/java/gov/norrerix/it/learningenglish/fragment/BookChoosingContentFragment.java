/*
 * Shows the books in a linear recycler list and opens the material listing for a tapped book, or
 * for all books. The books use case is injected in onDataRequestCreated. A list result refills the
 * shared data list that the adapter was built on, then refreshes the adapter and shows the main
 * view. A failed request shows a snackbar instead.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.helper.UIHelper;
import com.norneren.core.view.MyLinearLayoutManager;

import gov.norrerix.it.domain.GetBooksUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.adapter.BookChoosingAdapter;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerBookComponent;
import gov.norrerix.it.learningenglish.injector.modules.BookModule;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.model.entities.Book;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class BookChoosingContentFragment extends RecyclerNetworkFragment<Book> {

    @Inject
    GetBooksUsecase getBooksUsecase;

    @BindView(R.id.layout_main)
    View layoutMain;

    @Override
    protected void onDataRequestCreated() {
        // getBooksUsecase stays null until this injection runs, and getUseCaseList hands it back
        // as it is.
        initializeDependencyInjector();
    }

    /**
     * Builds a book component from the application's app component plus new context and book
     * modules, then fills getBooksUsecase. getApplication must return an AppController or the cast
     * fails.
     */
    private void initializeDependencyInjector() {
        DaggerBookComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(getContext()))
                .bookModule(new BookModule())
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's setup runs first. After this bind, layoutMain is set, so getMainView can
        // return it to the snackbar and screen-visibility code.
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getInflateViewResourceId() {
        return R.layout.fragment_content_choosing;
    }

    @Override
    protected View getMainView() {
        return layoutMain;
    }

    @Override
    protected void onLayoutManagerCreated() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
    }

    @Override
    public void onDataRequestReceived(List<Book> responses) {
        // A null list leaves the list and the screen as they are. Otherwise the books replace the
        // existing data, so a reload after a reconnect lists each book once.
        if (responses != null) {
            data.clear();
            insertBooks(responses);
            adapter.notifyDataSetChanged();
            visibleMainScreen(true);
        }
    }

    private void insertBooks(List<Book> responses) {
        // RxJava runs this synchronously because no scheduler is set. Each book is appended to
        // data in list order before notifyDataSetChanged runs.
        Observable.just(responses)
                .concatMap(list -> Observable.from(list))
                .subscribe(response -> data.add(response));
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
        // Only list requests are used here, so no single-item use case is supplied.
        return null;
    }

    @Override
    public Usecase<List<Book>> getUseCaseList() {
        return getBooksUsecase;
    }

    @Override
    protected void onListDataCreated() {
        // The adapter keeps this same list instance, so later changes must be made to this list,
        // not to a new one.
        data = new ArrayList<>();
    }

    @Override
    protected void onAdapterCreated() {
        adapter = new BookChoosingAdapter(data);
        ((BookChoosingAdapter) adapter).setOnContentClickedListener(position -> {
            Book book;
            // A position equal to data.size() is the entry after the last book. For example, with
            // 3 books, position 3 builds a Book with id_tag -1, the id BookListingFragment treats
            // as "load every book".
            if (position == data.size()) {//show all books
                book = new Book();
                book.setId_tag(-1);
                book.setName(getString(R.string.label_all_books));
            } else {
                // Any other position outside 0 to size - 1 is ignored, so a click that no longer
                // matches the data opens nothing.
                if (position < 0 || position > data.size() - 1) return;

                book = data.get(position);
            }

            goToMaterialListingView(book);
        });
    }

    @Override
    public boolean getShownToolbar() {
        return true;
    }

    private void goToMaterialListingView(Book book) {
        startActivity(MainActivity.provideIntent(getContext(), book));
    }
}
