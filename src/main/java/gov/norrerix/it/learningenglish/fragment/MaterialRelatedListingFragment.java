/*
 * Shows materials related to one material in a horizontal list, loading pages through an injected
 * use case and appending each page to the inherited data list. newInstance puts the id into the
 * arguments, onCreate reads it back, and onDataRequestCreated then runs injection, whose module is
 * built from that id. Each page arrives in onDataRequestReceived, which appends it, may stop
 * load-more, refreshes the adapter and sets main-screen visibility. Because stopLoadMore is an
 * inherited flag, an adapter built later also starts with load-more off.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.norneren.core.view.ItemDecorationHorizontalSpacing;

import gov.norrerix.it.domain.GetRelatedMaterialsUseCase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.adapter.MaterialHorizontalAdapter;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.RxBus;
import gov.norrerix.it.learningenglish.injector.components.DaggerMaterialComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule;
import gov.norrerix.it.model.entities.Material;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class MaterialRelatedListingFragment extends RecyclerNetworkFragment<Material> {

    private static final String ARG_MATERIAL_ID = "arg-material-id";

    @Inject
    GetRelatedMaterialsUseCase getRelatedMaterialsUseCase;

    /**
     * Saved and restored through the Icepick class. When arguments are present, onCreate sets it
     * from them, and a missing key reads as 0.
     */
    @State
    int materialId;

    public static MaterialRelatedListingFragment newInstance(int materialId) {
        Bundle args = new Bundle();
        args.putInt(ARG_MATERIAL_ID, materialId);

        MaterialRelatedListingFragment fragment = new MaterialRelatedListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            materialId = getArguments().getInt(ARG_MATERIAL_ID);
        }
    }

    @Override
    protected void onListDataCreated() {
        data = new ArrayList<>();
    }

    @Override
    protected void onAdapterCreated() {
        adapter = new MaterialHorizontalAdapter(data);
        ((MaterialHorizontalAdapter) adapter).setOnRecyclerViewItemClickListener(position -> {
            // A click position below 0, or at or past data.size(), is ignored instead of opening a
            // detail view.
            if(position >= 0 && position < data.size()) {
                openMaterialDetailView(data.get(position));
            }
        });
        ((MaterialHorizontalAdapter) adapter).setOnLoadMoreListener(this::onDataRequested);

        // If an earlier page already ended loading, a newly built adapter must not show the footer
        // or ask for more.
        if(stopLoadMore)
            disableLoadMore();
    }

    private void openMaterialDetailView(Material material) {
        startActivity(MaterialDetailFragment.provideIntent(getContext(), material));
    }

    @Override
    protected void onLayoutManagerCreated() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ItemDecorationHorizontalSpacing(
                getResources().getDimensionPixelSize(R.dimen.divider_margin_normal)
        ));
    }

    @Override
    protected void onDataRequestCreated() {
        // Injection builds MaterialModule from materialId, so it must run after materialId is set.
        // getUseCaseList returns null until this has run.
        initDependencyInjector();
    }

    @Override
    protected void visibleMainScreen(boolean visible) {
        super.visibleMainScreen(visible);
        if (visible) {
            RxBus rxBus = ((AppController) getApplication()).getRxBus();
            if(rxBus.hasObservers()) {
                rxBus.send(new BusEvents.VisibleRelatedMaterialsEvent());
            }
        }
    }

    private void initDependencyInjector() {
        AppController mApp = (AppController) getApplication();
        // Builds a new component on each call, and materialId is read into MaterialModule at this
        // moment, so it must already hold the requested id.
        DaggerMaterialComponent.builder()
                .contextModule(new ContextModule(getContext()))
                .appComponent(mApp.getAppComponent())
                .materialModule(new MaterialModule(materialId))
                .build().inject(this);
    }

    @Override
    public void onDataRequestReceived(List<Material> data) {
        // insertMaterials appends each received item to data in order, so earlier pages stay in
        // the list.
        insertMaterials((ArrayList) data);
        // A page of fewer than five items ends load-more: 4 items stops further requests, 5 lets
        // the next one run.
        if (data.size() < 5) disableLoadMore();
        adapter.notifyDataSetChanged();
        // With nothing listed at all the main screen is hidden, so no visibility event is sent; an
        // empty later page keeps the materials already listed.
        visibleMainScreen(this.data.size() > 0);

        isResponded = true;
    }

    @Override
    public void onDataRequestReceived(Material data) {

    }

    @Override
    public void onDataRequestError(Throwable e) {

    }

    @Override
    public Usecase<Material> getUseCaseSingle() {
        // Only the list use case supplies data here, and single-item requests have no source.
        return null;
    }

    @Override
    public Usecase<List<Material>> getUseCaseList() {
        return getRelatedMaterialsUseCase;
    }

    /**
     * Flattens the list into single items and adds each one to data in order. No scheduler is
     * given, so this runs on the calling thread and finishes before notifyDataSetChanged is
     * called.
     */
    private void insertMaterials(ArrayList<Material> materials) {
        Observable.just(materials)
                .concatMap(Observable::from)
                .subscribe(o -> data.add(o));
    }

    private void disableLoadMore() {
        // The flag is set first so that onAdapterCreated can apply the same state to any adapter
        // built later.
        stopLoadMore = true;
        ((MaterialHorizontalAdapter) adapter).disableLoadMore();
        ((MaterialHorizontalAdapter) adapter).enableFooter(false);
    }
}
