/*
 * Loads one material by id and shows its credit, description and source as tabs, each tab a
 * MaterialDetailInformationComponent holding that text. onCreate reads the id from the arguments.
 * onDataRequestCreated then builds the graph that injects the use case, which getUseCaseSingle
 * hands to the base class, and a loaded material comes back through onDataRequestReceived. Both
 * the id and the loaded material are kept in saved state, so onActivityCreated can rebuild the
 * tabs from a restored material. Showing the main screen also posts an event on the app's RxBus
 * when it has observers.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norneren.core.fragment.BaseFragment;

import gov.norrerix.it.domain.GetMaterialUseCase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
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

public class MaterialDetailInformationFragment extends TabbedNetworkFragment<Material> {
    public static final String ARG_MATERIAL_ID = "arg-material-id";

    @State
    int materialId;

    @State
    Material material;
    @Inject
    GetMaterialUseCase getMaterialUseCase;

    /**
     * The id goes into the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static MaterialDetailInformationFragment newInstance(int materialId) {
        Bundle args = new Bundle();
        args.putInt(ARG_MATERIAL_ID, materialId);
        MaterialDetailInformationFragment fragment = new MaterialDetailInformationFragment();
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
    protected void onDataRequestCreated() {
        initializeDependencyInjector();
    }


    /**
     * A material restored from saved state rebuilds the tabs and shows the screen without waiting
     * for a new response. When material is null, nothing happens here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (material != null) {
            initChildFragments(material);
            visibleMainScreen(true);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_material_detail_information;
    }

    /**
     * This fragment gives no list use case (getUseCaseList returns null) and ignores list results.
     */
    @Override
    public void onDataRequestReceived(List<Material> responses) {

    }

    @Override
    public void onDataRequestReceived(Material response) {
        // Material is kept in a @State field so it survives in saved state. A null response
        // builds no tabs and leaves the screen hidden.
        material = response;
        if (material != null) initChildFragments(material);
        visibleMainScreen(material != null);
    }

    @Override
    public void onDataRequestError(Throwable throwable) {

    }

    /**
     * Posts a VisibleMaterialInformationEvent each time the screen is shown; hiding it posts
     * nothing. The hasObservers check skips the send when nothing is subscribed.
     */
    @Override
    protected void visibleMainScreen(boolean isVisible) {
        super.visibleMainScreen(isVisible);
        if (isVisible) {
            RxBus rxBus = ((AppController) getApplication()).getRxBus();
            if (rxBus.hasObservers()) {
                rxBus.send(new BusEvents.VisibleMaterialInformationEvent());
            }
        }
    }

    @Override
    protected void onErrorRefresh() {

    }

    @Override
    protected boolean getDefaultNetworkRequested() {
        return true;
    }


    @Override
    public Usecase<Material> getUseCaseSingle() {
        return getMaterialUseCase;
    }

    @Override
    public Usecase<List<Material>> getUseCaseList() {
        return null;
    }


    /**
     * Builds tab titles and fragments in the fixed order credit, summary, source, adding each one
     * only when its text is non-null and non-empty. Example: empty credit with a description and a
     * source gives two tabs, summary then source. With all three texts empty, both arrays end up
     * empty.
     */
    private void initChildFragments(Material material) {
        ArrayList<String> listTitles = new ArrayList<>();
        ArrayList<BaseFragment> listFragments = new ArrayList<>();
        if (material.getCredit() != null && !material.getCredit().isEmpty()) {
            listTitles.add(getString(R.string.title_material_detail_information_credit));
            listFragments.add(MaterialDetailInformationComponent.newInstance(material.getCredit()));
        }
        if (material.getDesc() != null && !material.getDesc().isEmpty()) {
            listTitles.add(getString(R.string.title_material_detail_information_summary));
            listFragments.add(MaterialDetailInformationComponent.newInstance(material.getDesc()));
        }
        if (material.getSource() != null && !material.getSource().isEmpty()) {
            listTitles.add(getString(R.string.title_material_detail_information_source));
            listFragments.add(MaterialDetailInformationComponent.newInstance(material.getSource()));
        }
        // Both arrays are filled from lists built in step, so they always have the same length and
        // index i of titles labels index i of fragments; getFragmentTitles and getFragments return
        // them.
        titles = listTitles.toArray(new String[listTitles.size()]);
        fragments = listFragments.toArray(new BaseFragment[listFragments.size()]);
        if (getActivity() != null) {
            // The tab views are attached on the UI thread whatever thread delivered the material.
            // With no activity attached, the arrays are set but no tabs are attached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    attachTabs();
                }
            });
        }

    }

    /**
     * Builds the material graph for materialId and injects getMaterialUseCase. getUseCaseSingle
     * returns that field, so injection must come first.
     */
    private void initializeDependencyInjector() {
        AppController mApp = ((AppController) getApplication());

        // Each call builds a new component, so the injected use case is tied to the materialId
        // held at that moment. onCreate must therefore already have read the id from the
        // arguments.
        DaggerMaterialComponent.builder()
                .contextModule(new ContextModule(getContext()))
                .appComponent(mApp.getAppComponent())
                .materialModule(new MaterialModule(this.materialId))
                .build()
                .inject(this);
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
    protected boolean getSingleTabLayoutVisibility() {
        return true;
    }

    @Override
    protected String getTypeFacePath() {
        return "fonts/Hanuman-Bold.ttf";

    }
}
