/*
 * Base fragment for screens that load data of type T through RxJava use cases and react to network
 * changes. A ConnectionBroadcastReceiver built in onCreate is registered in onResume and
 * unregistered in onPause and onDestroy. A regained connection runs onDataRequested, and a lost
 * one shows a snackbar whose action runs it again. onDataRequested subscribes to whichever of
 * getUseCaseSingle and getUseCaseList is present and hands results to onDataRequestReceived or
 * errors to onDataRequestError. The inherited isResponded flag holds off a new request until the
 * running one answers, and onDestroy cancels the stored subscription.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norneren.core.fragment.RecyclerFragment;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.receiver.ConnectionBroadcastReceiver;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.misc.Networking;

import rx.Subscription;

public abstract class RecyclerNetworkFragment<T> extends RecyclerFragment<T> implements Networking<T> {

    /**
     * Holds the subscription that onDataRequested assigned last, so onDestroy can cancel it and no
     * callback reaches a destroyed fragment.
     */
    protected Subscription subscription = null;
    protected ConnectionBroadcastReceiver connectionBroadcastReceiver = null;

    @Override
    public void onResume() {
        super.onResume();
        // Each register here is paired with the unregister in onPause, so connectivity callbacks
        // arrive only while the fragment is resumed.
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
        if (connectionBroadcastReceiver != null) connectionBroadcastReceiver.unregister();

        // unsubscribe request
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    // region Connection callbacks ===========================================

    @Override
    public void onConnected() {
        onDataRequested();
    }

    @Override
    public void onDisconnected() {
        // The snackbar's refresh action goes through onDataRequested, so it does nothing while a
        // request is still pending.
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_no_internet, R.string.action_refresh, view -> onDataRequested()).show();
    }

    // endregion ======================================================================================

    // region RecyclerFragment implementation ===========================================

    @Override
    protected void onDataRequested() {
        // A request starts only when isResponded is true, and it is set to false right after
        // subscribing. For example, a second onConnected while the first request is pending finds
        // false and is ignored until a callback sets it back to true.
        if (isResponded) {
            // observe the data request
            if (getUseCaseSingle() != null) {
                // observe the data request
                subscription = getUseCaseSingle().execute().subscribe(item -> {
                    // Results are handed over first, and only then is the flag reopened for the
                    // next request.
                    onDataRequestReceived(item);

                    // update status
                    isResponded = true;

                }, throwable -> {
                    onDataRequestError(throwable);

                    // update status
                    isResponded = true;
                });
            }
            // If both use cases are present, both run, and subscription keeps only the list
            // request.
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
        // The receiver calls back into this fragment's onConnected and onDisconnected while it is
        // resumed. It exists only from onCreate on, hence the null checks.
        connectionBroadcastReceiver = new ConnectionBroadcastReceiver(this);
    }

    // endregion ======================================================================================
}
