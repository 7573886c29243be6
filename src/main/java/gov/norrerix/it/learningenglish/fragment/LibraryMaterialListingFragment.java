/*
 * Shows the library grades for one material type, hosting each grade in its own FrameLayout with a
 * child LibraryMaterialItemListingFragment inside. onAttach sets userId and the bus helper.
 * onDataRequestCreated injects the grades use case that getUseCaseList hands to the base class.
 * Results arrive in onDataRequestReceived and pass through bindLibraryMaterialItemListing to
 * bindItemContent. A "no materials" message for the type stays visible until a
 * VisibleLibraryMaterialItemEvent of the same type arrives on the bus, and only then is the main
 * layout shown. grades is kept in saved state, so onActivityCreated can rebuild the containers
 * after recreation.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.helper.UIHelper;

import gov.norrerix.it.domain.GetLibGradesUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.helper.RxBusHelper;
import gov.norrerix.it.learningenglish.injector.components.DaggerLibraryComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule;
import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.repository.MATERIAL_TYPE;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class LibraryMaterialListingFragment extends BaseNetworkFragment<Grade> implements RxBusHelper.OnRxBusSubscribeListener {
    /**
     * newInstance writes the type under this key and onCreate reads it back, so the value outlives
     * recreation along with the arguments.
     */
    public static final String ARG_MATERIAL_TYPE = "arg-material-type";

    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    @BindView(R.id.text_error)
    TextView textError;

    @State
    String materialType;

    @Inject
    GetLibGradesUsecase getLibGradesUsecase;

    /**
     * Read from the logged-in user in onAttach, then used for the LibraryModule and for every
     * child fragment.
     */
    @State int userId;

    /**
     * Starts as an empty list and gains each grade that is bound, so it can hold every grade shown
     * so far.
     */
    @State
    ArrayList<Grade> grades = new ArrayList<>();

    /**
     * Created in onAttach, subscribed in onViewCreated and unsubscribed in onDestroy.
     */
    RxBusHelper rxBusHelper;

    public static LibraryMaterialListingFragment newInstance(@MATERIAL_TYPE String materialType) {
        Bundle args = new Bundle();
        args.putString(ARG_MATERIAL_TYPE, materialType);
        LibraryMaterialListingFragment fragment = new LibraryMaterialListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            materialType = getArguments().getString(ARG_MATERIAL_TYPE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxBusHelper != null) rxBusHelper.unsubscribeBus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // userId has to be in place before initializeDependencyInjector builds the LibraryModule
        // and before bindItemContent creates children.
        userId = Cookies.newInstance(context).getLoginUser().getId_user();
        rxBusHelper = new RxBusHelper(((AppController) getApplication()), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_library_material_listing, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // subscribe to bus event
        rxBusHelper.subscribeBus();
        // The match ignores case. For example, "audio" selects error_msg_no_audio, while any type
        // other than video or audio, such as "Document", selects error_msg_no_document.
        setTextMsg(getString(materialType.equalsIgnoreCase("Video") ? R.string.error_msg_no_video : materialType.equalsIgnoreCase("Audio") ? R.string.error_msg_no_audio : R.string.error_msg_no_document));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a restore, grades already holds the earlier results, so the containers are rebuilt
        // from it without waiting for a new response.
        if (grades != null && grades.size() > 0) {
            bindLibraryMaterialItemListing(grades);
        }
    }

    @Override
    protected void onDataRequestCreated() {
        // Injection happens here so that getLibGradesUsecase is set when the base class asks
        // getUseCaseList for it.
        initializeDependencyInjector();
    }

    @Override
    protected View getMainView() {
        return layoutMain;
    }

    @Override
    protected void onErrorRefresh() {
        // Nothing
    }

    private void bindLibraryMaterialItemListing(List<Grade> responses)
    {
        if (responses != null && responses.size() > 0)
        {
            // Observable.just and from with no scheduler emit on the calling thread. concatMap
            // keeps the list order, so containers are added in the order the grades arrived.
            Observable.just(responses)
                    .concatMap(list -> Observable.from(list))
                    .subscribe(
                            grade -> {
                                bindItemContent(grade, materialType );
                            }
                    );
        }
    }

    @Override
    protected void setTextMsg(String text) {
        // visibleMainScreen(false) already shows textError, and the next lines only set its text.
        visibleMainScreen(false);
        textError.setVisibility(View.VISIBLE);
        textError.setText(text);
    }

    private void bindItemContent(Grade grade, @MATERIAL_TYPE String type) {
        // Each grade is kept once, so saved state holds them all; a restore walks the same list.
        if (!grades.contains(grade)) {
            grades.add(grade);
        }
        FrameLayout layoutContainer = new FrameLayout(getContext());
        // The grade id doubles as the container's view id. For example, a grade with id 7 gets
        // container 7, and findFragmentById(7) finds its child.
        int id = grade.getId_grade();
        layoutContainer.setId(id);
        // Every child is tagged with the material type, so all children of this fragment share one
        // tag. After a restore the child manager brings back the child itself, so only its
        // container is added.
        if (getChildFragmentManager().findFragmentById(id) == null)
            getChildFragmentManager().beginTransaction()
                    .add(layoutContainer.getId(), LibraryMaterialItemListingFragment.newInstance(userId, grade, type), type)
                    .commit();
        // The container is added after the transaction is queued. commit runs later, by which time
        // a view with that id exists in layoutMain.
        layoutMain.addView(layoutContainer);

    }

    @Override
    public void onDataRequestReceived(List<Grade> responses) {
        bindLibraryMaterialItemListing(responses);
    }

    @Override
    public void onDataRequestReceived(Grade response) {
        // Nothing
    }

    @Override
    public void onDataRequestError(Throwable throwable) {
        // The "no materials" text stays under it, so the failure is told apart from an empty
        // library.
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_sth_went_wrong).show();
    }

    @Override
    public Usecase<Grade> getUseCaseSingle() {
        return null;
    }

    @Override
    public Usecase<List<Grade>> getUseCaseList() {
        return getLibGradesUsecase;
    }

    @Override
    protected boolean getDefaultNetworkRequested() {
        return true;
    }

    private void initializeDependencyInjector() {
        // A new component is built on each call, and LibraryModule receives the userId read in
        // onAttach.
        DaggerLibraryComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(getContext()))
                .libraryModule(new LibraryModule(userId))
                .build().inject(this);
    }

    @Override
    public void onSubscribe(Object o) {
        // Only an event whose type equals this fragment's type, ignoring case, reveals the list.
        // Sibling fragments for other types therefore keep showing their message.
        if (o instanceof BusEvents.VisibleLibraryMaterialItemEvent &&
                ((BusEvents.VisibleLibraryMaterialItemEvent)o).getType().equalsIgnoreCase(materialType)) {
            visibleMainScreen(true);
        }
    }

    @Override
    protected void visibleMainScreen(boolean visible) {
        super.visibleMainScreen(visible);
        // The error text always takes the opposite visibility of the main view.
        textError.setVisibility(visible? View.GONE : View.VISIBLE);
    }
}
