/*
 * Shows a horizontal, paged list of materials for one book under the book's name, and opens a
 * detail screen when an item is tapped. The book and type arrive as arguments in onCreate and are
 * kept across recreation by the state fields. They feed the module in
 * initializeDependencyInjector, so book must be set before the data request is created. Each page
 * of results is appended to data. A page shorter than five items, or an earlier stop flag, turns
 * load-more off for good.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.view.MyLinearLayoutManager;

import gov.norrerix.it.domain.GetMaterialsByBookUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.adapter.MaterialBookHorizontalAdapter;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerMaterialComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule;
import gov.norrerix.it.model.entities.Book;
import gov.norrerix.it.model.entities.Material;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class MaterialListingByBookFragment extends RecyclerNetworkFragment<Material>
{
    static final String ARG_BOOK = "arg-book";
    static final String ARG_TYPE = "arg-type";

    @State
    Book book;

    @State
    String type;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.layout_main)
    View layoutMain;

    @Inject
    GetMaterialsByBookUsecase getMaterialsByBookUsecase;

    /**
     * Book and type go into the arguments Bundle rather than being set directly on the fields.
     */
    public static MaterialListingByBookFragment newInstance(Book book, String type)
    {
        Bundle args = new Bundle();
        args.putParcelable(ARG_BOOK, book);
        args.putString(ARG_TYPE, type);
        MaterialListingByBookFragment fragment = new MaterialListingByBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MaterialListingByBookFragment()
    {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            book = getArguments().getParcelable(ARG_BOOK);
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before bindContent, because tvTitle stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, view);

        bindContent();

        // Nested scrolling is enabled here only on Lollipop.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
        {
            recyclerView.setNestedScrollingEnabled(true);
        }
    }

    @Override
    protected int getInflateViewResourceId()
    {
        return R.layout.fragment_material_item_listing;
    }

    @Override
    protected void onListDataCreated()
    {
        data = new ArrayList<>();
    }

    @Override
    protected void onAdapterCreated()
    {
        adapter = new MaterialBookHorizontalAdapter(data);
        ((MaterialBookHorizontalAdapter) adapter).setOnLoadMoreListener(() -> onDataRequested());
        ((MaterialBookHorizontalAdapter) adapter).setOnRecyclerViewItemClickListener(position ->
        {
            // Positions outside data, such as -1 or data.size(), are ignored so that data.get
            // never throws.
            if (position < 0 || position >= data.size())
            {
                return;
            }

            goToMaterialDetailView(data.get(position));
        });

        // A stop recorded earlier is applied again, so a newly built adapter does not offer
        // load-more.
        if (stopLoadMore)
        {
            disableLoadMore();
        }
    }

    @Override
    protected void onDataRequestCreated()
    {
        // Data requests need the injected use case, so injection happens here, when the request is
        // set up.
        initializeDependencyInjector();
    }

    @Override
    public Usecase<Material> getUseCaseSingle()
    {
        // Only list requests are served; the single-item path has no use case.
        return null;
    }

    @Override
    public Usecase<List<Material>> getUseCaseList()
    {
        return getMaterialsByBookUsecase;
    }

    @Override
    public void onDataRequestReceived(List<Material> response)
    {
        // An empty page changes nothing on screen. A non-empty page is appended and redrawn, and
        // the main screen is shown if it was hidden.
        if (response.size() > 0)
        {
            insertMaterials(response);

            adapter.notifyDataSetChanged();

            if (!isMainScreenVisible())
            {
                visibleMainScreen(true);
            }
        }

        // A page with fewer than five items, including an empty one, is treated as the last. For
        // example, a page of 3 items switches off load-more and the footer.
        if (response.size() < 5)
        {
            disableLoadMore();
        }
    }

    @Override
    public void onDataRequestReceived(Material o)
    {
        // We can ignore this callback.
    }

    @Override
    public void onDataRequestError(Throwable e)
    {
        // We can ignore this callback.
    }

    @Override
    protected void onLayoutManagerCreated()
    {
        // Uses horizontal orientation, not reversed, to suit the horizontal adapter.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setNestedScrollingEnabled(true);
    }

    private void bindContent()
    {
        if (book != null)
        {
            tvTitle.setText(book.getName());
        }
    }

    private void goToMaterialDetailView(Material material)
    {
        startActivity(MaterialDetailActivity.provideIntent(getContext(), material));
    }

    private void insertMaterials(List<Material> list)
    {
        // Appends each material to data in order. The chain has no scheduler, so the adding
        // finishes synchronously before the caller's notifyDataSetChanged.
        Observable.just(list)
                .concatMap(objects -> Observable.from(objects))
                .subscribe(material -> data.add(material));
    }

    private void initializeDependencyInjector()
    {
        MaterialModule module = new MaterialModule();
        // The module gets the book id and type that the use case queries by; book must be non-null
        // here.
        module.setBookId(book.getId_tag());
        module.setType(type);

        DaggerMaterialComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(getContext()))
                .materialModule(module)
                .build()
                .inject(this);
    }

    private void disableLoadMore()
    {
        // The flag is set first so that onAdapterCreated can apply the stop again if the adapter
        // is recreated.
        stopLoadMore = true;

        ((MaterialBookHorizontalAdapter) adapter).disableLoadMore();
        ((MaterialBookHorizontalAdapter) adapter).enableFooter(false);
    }
}
