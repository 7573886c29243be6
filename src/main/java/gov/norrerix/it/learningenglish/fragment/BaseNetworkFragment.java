/*
 * Ties data requests to connectivity. A receiver created in onCreate calls onConnected when the
 * network returns, which starts a new request. onDisconnected shows a snackbar on getMainView. The
 * isResponded flag gates requests, and onDestroy unsubscribes any active subscription and closes
 * the dialog.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.receiver.ConnectionBroadcastReceiver;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.misc.Networking;

import java.util.List;

import rx.Subscription;

/**
 * Fetches data through getUseCaseSingle or getUseCaseList and shows a waiting dialog while the
 * request runs. Subclasses return null for the use case they don't use.
 */
public abstract class BaseNetworkFragment<T> extends BaseFragment implements Networking<T> {

    protected Subscription subscription = null;
    protected ConnectionBroadcastReceiver connectionBroadcastReceiver = null;
    protected MaterialDialog requestingDialog = null;

    @Override
    public void onResume() {
        super.onResume();
        connectionBroadcastReceiver.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        connectionBroadcastReceiver.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectionBroadcastReceiver != null) connectionBroadcastReceiver.unregister();
        // Unsubscribing stops the callbacks, so neither onDataRequestReceived nor
        // onDataRequestError runs on a destroyed fragment.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        dismissRequestingDialog();
    }

    @Override
    public void onConnected() {
        onDataRequested();
    }

    @Override
    public void onDisconnected() {
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_no_internet).show();
    }

    @Override
    protected void onDataRequested() {

        // A request starts only while isResponded is true. The flag is set false below and set
        // back to true by dismissRequestingDialog.
        if (isResponded) {


            // The dialog is created once and reused for later requests.
            if (requestingDialog == null) {
                requestingDialog = UIHelper.createWaitingDialog(getContext(), R.string.msg_requesting);
            }

            if (!requestingDialog.isShowing()) requestingDialog.show();

            // Each non-null use case is run. Both callbacks close the dialog first, then pass the
            // value or the error to the Networking callbacks.
            if (getUseCaseSingle() != null) {

                subscription = getUseCaseSingle().execute()
                        .subscribe(t -> {
                            dismissRequestingDialog();
                            onDataRequestReceived(t);
                        }, throwable -> {
                            dismissRequestingDialog();
                            onDataRequestError(throwable);
                        });

            }

            if (getUseCaseList() != null) {
                subscription = getUseCaseList().execute()
                        .subscribe(t -> {
                            dismissRequestingDialog();
                            onDataRequestReceived(t);
                        }, throwable -> {
                            dismissRequestingDialog();
                            onDataRequestError(throwable);
                        });
            }
            isResponded = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver calls onConnected and onDisconnected, so a reconnect triggers a new
        // request. It listens from onResume to onPause.
        connectionBroadcastReceiver = new ConnectionBroadcastReceiver(this);
    }

    protected void dismissRequestingDialog() {
        if (requestingDialog != null) {
            requestingDialog.dismiss();
        }
        // Resetting isResponded here lets the next onDataRequested call start a request. This
        // happens on success, on error and on destroy alike.
        isResponded = true;
    }
}
