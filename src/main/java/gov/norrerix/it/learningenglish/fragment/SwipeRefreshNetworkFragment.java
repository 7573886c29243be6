/*
 * Base fragment with swipe-to-refresh for data of type T loaded through RxJava use cases, and it
 * follows the connection state. The ConnectionBroadcastReceiver from onCreate listens between
 * onResume and onPause. It calls onConnected, which starts a request, or onDisconnected, which
 * shows a snackbar with a retry action. onDataRequested runs the single-item and/or list use case
 * and reports results to onDataRequestReceived or errors to onDataRequestError. The inherited
 * isResponded flag lets only one request run until an answer arrives, and onDestroy cancels the
 * stored subscription.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norneren.core.fragment.SwipeRefreshFragment;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.receiver.ConnectionBroadcastReceiver;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.misc.Networking;

import rx.Subscription;

public abstract class SwipeRefreshNetworkFragment<T> extends SwipeRefreshFragment<T> implements Networking<T> {

    /**
     * Only the last subscription made by onDataRequested is kept, and onDestroy cancels it.
     */
    protected Subscription subscription = null;
    protected ConnectionBroadcastReceiver connectionBroadcastReceiver = null;

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, and matched by the unregister in onPause.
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

        // unsubscribe request
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        // The receiver is unregistered after the pending request has been cancelled.
        if (connectionBroadcastReceiver != null) connectionBroadcastReceiver.unregister();
    }

    // region Connection callbacks ===========================================

    @Override
    public void onConnected() {
        onDataRequested();
    }

    @Override
    public void onDisconnected() {
        // Tapping refresh calls onDataRequested, which is skipped while isResponded is false.
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_no_internet, R.string.action_refresh, view -> onDataRequested()).show();
    }

    // endregion ======================================================================================

    // region SwipeRefreshFragment implementation ===========================================

    @Override
    protected void onDataRequested() {

        // Acts as a gate: while a request is outstanding, isResponded is false and repeated calls
        // from connectivity or refresh do nothing.
        if (isResponded) {
            // observe the data request
            if (getUseCaseSingle() != null) {
                // observe the data request
                subscription = getUseCaseSingle().execute().subscribe(item -> {
                    // update status
                    isResponded = true;

                    // In this single-item path, the flag is reset before the result is delivered,
                    // unlike the list path below.
                    onDataRequestReceived(item);

                }, throwable -> {
                    // update status
                    isResponded = true;

                    onDataRequestError(throwable);
                });
            }
            // When both use cases exist, both requests start, and subscription ends up holding the
            // list one.
            if (getUseCaseList() != null) {
                // observe the data request
                subscription = getUseCaseList().execute().subscribe(items -> {
                    onDataRequestReceived(items);

                    // update status
                    isResponded = true;

                }, throwable -> {
                    onDataRequestError(throwable);

                    // update status
                    isResponded = true;
                });
            }
            // update status
            isResponded = false;
        }
    }

    // endregion ======================================================================================

    // region Fragment implementation ===========================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver listens while the fragment is resumed. It only exists from onCreate on, which
        // is why onResume, onPause and onDestroy check it for null.
        connectionBroadcastReceiver = new ConnectionBroadcastReceiver(this);
    }

    // endregion ======================================================================================
}
