/*
 * Shows one user's library materials for one grade and type in a horizontal list, loaded page by
 * page through an injected use case, and lets the user open or delete an item. onCreate copies the
 * arguments into grade, type and userId. onDataRequestCreated then builds the component with them
 * before any request runs. Each received page is appended to data, and a page with fewer than five
 * items ends load-more. A delete goes through a confirmation dialog, records lastIndex and runs
 * the delete use case. On success it removes any local file and database row, then drops the item
 * from the list.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.helper.UIHelper;

import gov.norrerix.it.domain.DeleteLibMaterialUsecase;
import gov.norrerix.it.domain.GetLibMaterialsUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.adapter.MaterialHorizontalAdapter;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.RxBus;
import gov.norrerix.it.learningenglish.injector.components.DaggerLibraryComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.repository.MATERIAL_TYPE;
import gov.norrerix.it.model.rest.KizunaService;

import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class LibraryMaterialItemListingFragment
        extends RecyclerNetworkFragment<Material>
{
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    public static final String ARG_GRADE = "arg-grade";
    public static final String ARG_MATERIAL_TYPE = "arg-material-type";
    public static final String ARG_USER_ID = "arg-user-id";
    /**
     * Created in onAttach from the attaching context, and used only to find and remove a
     * downloaded copy after a delete succeeds.
     */
    DatabaseManager dbManager;
    /**
     * Filled by initializeDependencyInjector, and handed to the base class through getUseCaseList.
     */
    @Inject
    GetLibMaterialsUsecase getLibMaterialsUsecase;
    @Inject
    DeleteLibMaterialUsecase deleteLibMaterialUsecase;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.layout_main)
    View layoutMain;

    @State
    Grade grade;

    @State
    String type;

    @State
    int userId;

    /**
     * Kept so that onDestroy can cancel a delete that is still running.
     */
    Subscription removeMaterialUsecaseSubscription;

    /**
     * The most recently built confirmation dialog, or null before any delete was asked for. onStop
     * dismisses it.
     */
    MaterialDialog dialog = null;

    /**
     * Position of the item whose delete is pending, or -1 when there is none.
     * onRemoveMaterialSuccess resets it to -1.
     */
    int lastIndex = -1;

    /**
     * Packs the three values into the arguments bundle, where onCreate finds them. The
     * MATERIAL_TYPE annotation restricts type.
     */
    public static LibraryMaterialItemListingFragment newInstance(int userId,
            Grade grade, @MATERIAL_TYPE String type)
    {
        Bundle args = new Bundle();
        args.putParcelable(ARG_GRADE, grade);
        args.putString(ARG_MATERIAL_TYPE, type);
        args.putInt(ARG_USER_ID, userId);
        LibraryMaterialItemListingFragment fragment = new LibraryMaterialItemListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: grade and type are null and userId is
        // 0.
        if (getArguments() != null)
        {
            grade = getArguments().getParcelable(ARG_GRADE);
            type = getArguments().getString(ARG_MATERIAL_TYPE);
            userId = getArguments().getInt(ARG_USER_ID);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Each attach creates a new DatabaseManager for the attaching context.
        dbManager = new DatabaseManager(context);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Dismisses any open confirmation dialog once the fragment stops being visible.
        dismissDialog();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Only an active subscription is cancelled. After unsubscribe, neither the success
        // callback nor the failure callback runs.
        if (removeMaterialUsecaseSubscription != null
                && !removeMaterialUsecaseSubscription.isUnsubscribed())
        {
            removeMaterialUsecaseSubscription.unsubscribe();
        }
    }

    @Override
    protected int getInflateViewResourceId()
    {
        return R.layout.fragment_material_item_listing;
    }

    @Override
    public void onViewCreated(View view,
            Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after super, so layoutMain, which getMainView returns, exists only from
        // this point on.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onListDataCreated()
    {
        // Starts with an empty list that each received page is appended to.
        data = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // With an empty list the main screen stays hidden until a page with items arrives.
        visibleMainScreen(data != null && data.size() > 0);
    }

    @Override
    protected void onAdapterCreated()
    {
        adapter = new MaterialHorizontalAdapter(data, true);
        ((MaterialHorizontalAdapter) adapter).setOnRecyclerViewItemClickListener(
                position -> {
                    // Positions outside 0 to size-1, such as -1, are ignored.
                    if (position >= 0 && position < data.size())
                    {
                        goToMaterialDetail(data.get(position));
                    }
                });
        ((MaterialHorizontalAdapter) adapter).setOnActionViewsListener(
                position -> {
                    if (position >= 0 && position < data.size())
                    {
                        // Tapping an item's action view only asks for confirmation. The position
                        // is captured for the dialog's OK callback.
                        dialog = createAlertMaterialDialog(position,
                                R.string.warning_msg_material_removal);
                        displayDialog();
                    }

                });
        ((MaterialHorizontalAdapter) adapter).setOnLoadMoreListener(
                () ->
                        onDataRequested());
        // The stopLoadMore flag keeps load-more off when the adapter is rebuilt after the last
        // page.
        if (stopLoadMore)
        {
            disableLoadMore();
        }
    }

    @Override
    protected void onDataRequestCreated()
    {
        // Injection runs before any request because getUseCaseList returns the injected use case.
        // It reads grade.getId_grade(), so grade must already be set from the arguments.
        initializeDependencyInjector();
    }

    @Override
    protected View getMainView()
    {
        // The base class shows or hides this view, and both removal snackbars attach to it.
        return layoutMain;
    }

    @Override
    public void onDataRequestReceived(List<Material> responses)
    {
        // Appends before notifying so the adapter sees the new items.
        insertMaterials(responses);
        adapter.notifyDataSetChanged();
        // A page with fewer than five items counts as the last one. For example, a page of 3
        // disables load-more, while a page of 5 leaves it on.
        if (responses.size() < 5)
        {
            disableLoadMore();
        }
        visibleMainScreen(data.size() > 0);
    }

    @Override
    protected void visibleMainScreen(boolean visible)
    {
        super.visibleMainScreen(visible);
        // When the list becomes visible, the grade name fills the title. If anything subscribes to
        // the app bus, an event naming this list's type is posted.
        if (visible)
        {
            bindContent();
            RxBus rxBus = ((AppController) getApplication()).getRxBus();
            if (rxBus.hasObservers())
            {
                rxBus.send(
                        new BusEvents.VisibleLibraryMaterialItemEvent(type));
            }
        }
    }

    @Override
    public void onDataRequestReceived(Material response)
    {

    }

    @Override
    public void onDataRequestError(Throwable throwable)
    {

    }

    @Override
    public Usecase<Material> getUseCaseSingle()
    {
        // This listing only loads lists, so it offers no single-item use case.
        return null;
    }

    @Override
    public Usecase<List<Material>> getUseCaseList()
    {
        return getLibMaterialsUsecase;
    }

    @Override
    protected void onLayoutManagerCreated()
    {
        // Horizontal and not reversed, so items run left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
    }

    private void bindContent()
    {
        if (grade != null)
        {
            tvTitle.setText(grade.getName());
        }
    }

    private void insertMaterials(List<Material> materials)
    {
        // Flattens the page into single items and adds each one to data in order. With no
        // scheduler involved, this finishes before onDataRequestReceived calls notify.
        Observable.just(materials)
                .concatMap(list ->
                        Observable.from(list))
                .subscribe(material -> {
                    data.add(material);
                });
    }

    private void goToMaterialDetail(Material material)
    {
        startActivity(MaterialDetailActivity.provideIntent(getContext(),
                material));
    }

    private MaterialDialog createAlertMaterialDialog(int index, int content)
    {
        // OK starts the delete for the captured index, and cancel triggers nothing further.
        return new MaterialDialog.Builder(getContext()).content(content)
                .negativeText(
                        android.R.string.cancel)
                .positiveText(
                        android.R.string.ok)
                .onPositive(
                        (MaterialDialog dialog, DialogAction which) ->
                                removeMaterial(index))
                .build();
    }

    private void removeMaterial(int index)
    {
        // Reads the material id at the index, starts the delete, and records the index for
        // onRemoveMaterialSuccess.
        Material m = data.get(index);
        askForRemoveMaterial(userId, m.getId_material());
        lastIndex = index;
    }

    private void displayDialog()
    {
        // dialog is null until an action view has been tapped.
        if (dialog != null)
        {
            dialog.show();
        }
    }

    private void dismissDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    @Override
    protected boolean getDefaultNetworkRequested()
    {
        return true;
    }

    private void initializeDependencyInjector()
    {
        // The library module receives the user, the grade id and the type, which scopes the list
        // use case to this page's materials.
        DaggerLibraryComponent.builder()
                .appComponent(
                        ((AppController) getApplication()).getAppComponent())
                .contextModule(
                        new ContextModule(getContext()))
                .libraryModule(
                        new LibraryModule(userId, grade.getId_grade(), type))
                .build()
                .inject(this);
    }

    private void disableLoadMore()
    {
        // The flag lets onAdapterCreated apply the disabled state again, and the adapter also
        // hides its loading footer.
        stopLoadMore = true;
        ((MaterialHorizontalAdapter) adapter).disableLoadMore();
        ((MaterialHorizontalAdapter) adapter).enableFooter(false);
    }

    private void askForRemoveMaterial(int userId, int materialId)
    {
        // Rebuilds the component with a module that takes the user and the material id, so
        // deleteLibMaterialUsecase targets this material. The injection writes every @Inject field
        // again, not just the delete use case.
        DaggerLibraryComponent.builder()
                .appComponent(
                        ((AppController) getApplication()).getAppComponent())
                .contextModule(
                        new ContextModule(getContext()))
                .libraryModule(
                        new LibraryModule(userId, materialId))
                .build()
                .inject(this);
        removeMaterialUsecaseSubscription = deleteLibMaterialUsecase.execute()
                .subscribe(message -> onRemoveMaterialSuccess(message),
                        throwable -> onRemoveMaterialFailed(throwable));
    }

    final void onRemoveMaterialSuccess(Message message)
    {
        UIHelper.createSnackBar(getMainView(), message.getMessage()).show();
        // A value of -1 means no removal is pending, so the list is left as it is.
        if (lastIndex != -1)
        {
            // A stored row's file is deleted first, and the row is removed only if the file delete
            // succeeded. Any exception, for example from a missing row or a null path, is printed,
            // and the list removal still goes ahead.
            if (dbManager != null)
            {
                int id = data.get(lastIndex).getId_material();
                Material m = dbManager.queryMaterial(id);
                try
                {
                    File file = new File(m.getFilePath());
                    if (file.delete())
                    {
                        dbManager.removeMaterial(id);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // The item is dropped and lastIndex reset whether or not a local copy existed.
            data.remove(lastIndex);
            adapter.notifyDataSetChanged();
            lastIndex = -1;
        }
    }

    final void onRemoveMaterialFailed(Throwable throwable)
    {
        // Converts the throwable into a display message and shows it in a snackbar, leaving the
        // list unchanged.
        Message error = KizunaService.handleErrorMessage(throwable);
        UIHelper.createSnackBar(getMainView(), error.getMessage()).show();
    }
}
