package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norneren.core.fragment.TabbedFragment;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.receiver.ConnectionBroadcastReceiver;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.misc.Networking;

import rx.Subscription;

/**
 * Tabbed fragment whose base class is not generic. Unlike the list fragments, it has no in-flight
 * guard on requests.
 */
public abstract class TabbedNetworkFragment<T> extends TabbedFragment implements Networking<T> {

    protected Subscription subscription = null;
    protected ConnectionBroadcastReceiver connectionBroadcastReceiver = null;

    @Override
    public void onResume() {
        super.onResume();
        if (connectionBroadcastReceiver != null) connectionBroadcastReceiver.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (connectionBroadcastReceiver != null) connectionBroadcastReceiver.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeRequest();
        if (connectionBroadcastReceiver != null) connectionBroadcastReceiver.unregister();
    }

    /**
     * Cancels only the subscription currently stored in the field. Subclasses may call it before
     * onDestroy.
     */
    protected void unsubscribeRequest() {
        // unsubscribe request
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    // region Connection callbacks ===========================================

    @Override
    public void onConnected() {
        // Each regained connection starts a new request, and one still pending is cancelled.
        onDataRequested();
    }

    @Override
    public void onDisconnected() {
        // The refresh action calls onDataRequested directly, so every tap starts another request.
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_no_internet, R.string.action_refresh, view -> onDataRequested()).show();
    }

    // endregion ======================================================================================

    // region TabbedFragment implementation ===========================================

    @Override
    protected void onDataRequested() {
        // Each call cancels the pending request, then subscribes again and stores the newest one,
        // so onDestroy can cancel it.
        unsubscribeRequest();
        if (getUseCaseSingle() != null) {
            // observe the data request
            subscription = getUseCaseSingle().execute().subscribe(this::onDataRequestReceived, this::onDataRequestError);
        }
        if (getUseCaseList() != null) {
            // observe the data request
            subscription = getUseCaseList().execute().subscribe(items -> onDataRequestReceived(items), this::onDataRequestError);
        }
    }

    // endregion ======================================================================================

    // region Fragment implementation ===========================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver reports to this fragment while it is resumed and exists only from onCreate
        // on, hence the null checks.
        connectionBroadcastReceiver = new ConnectionBroadcastReceiver(this);
    }

    // endregion ======================================================================================
}
