/*
 * Base screen that loads data through a use case and manages the request's dialog, subscription
 * and connectivity receiver across the lifecycle. onCreate inflates the subclass layout and looks
 * up optional progress, message and error views. On a first creation with default requests
 * enabled, it calls onDataRequestCreated and then onDataRequested. onDataRequested cancels any
 * running subscription, shows a waiting dialog and subscribes to the single or list use case,
 * handing results or errors to the Networking callbacks. The receiver is registered in onResume
 * and unregistered in onStop, where the subscription is also cancelled; onConnected starts a new
 * request.
 */
package gov.norrerix.it.learningenglish.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.activity.BaseActivity;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.receiver.ConnectionBroadcastReceiver;
import com.pnikosis.materialishprogress.ProgressWheel;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.misc.Networking;

import rx.Subscription;

public abstract class BaseNetworkActivity<T> extends BaseActivity implements Networking<T> {

    /**
     * Holds the current request. It is cancelled before each new request in onDataRequested and
     * again in onStop.
     */
    protected Subscription subscription = null;
    protected ConnectionBroadcastReceiver connectionBroadcastReceiver = null;
    protected MaterialDialog requestingDialog = null;
    protected ProgressWheel progressWheel = null;
    protected TextView tvMsg = null, tvRefresh = null;
    protected View layoutError = null;
    /**
     * Records the last value passed to visibleMainScreen; setTextMsg leaves it false.
     */
    protected boolean mainScreenVisible = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutContentViewId());

        // Each lookup returns null if the subclass layout lacks that id, which is why every later
        // use of these views checks for null first.
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);

        layoutError = findViewById(R.id.layout_error);

        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvRefresh = (TextView) findViewById(R.id.action_refresh);
        if (tvRefresh != null) {
            tvRefresh.setOnClickListener(view -> onErrorRefresh());
        }

        // The receiver is created with this activity but only registered in onResume, so it
        // listens between onResume and onStop.
        connectionBroadcastReceiver = new ConnectionBroadcastReceiver(this);

        // savedInstanceState is null only on a first creation, so a recreated activity, for
        // example after rotation, does not fire the request automatically. Subclasses return false
        // from getDefaultNetworkRequested to start requests themselves.
        if (getDefaultNetworkRequested() && savedInstanceState == null) {
            onDataRequestCreated();
            onDataRequested();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (connectionBroadcastReceiver != null) {
            connectionBroadcastReceiver.register();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps a pending result from calling back into a stopped screen. The
        // dialog is dismissed directly because the subscriber that would have dismissed it no
        // longer runs.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (connectionBroadcastReceiver != null) {
            connectionBroadcastReceiver.unregister();
        }
        dismissRequestingDialog();
    }

    protected abstract int getLayoutContentViewId();

    protected abstract View getMainView();

    protected abstract void onDataRequestCreated();

    @Override
    public void onConnected() {
        // Each reconnection starts a fresh request. onDataRequested cancels whatever was running
        // first, so repeated connect events do not stack subscriptions.
        onDataRequested();
    }

    @Override
    public void onDisconnected() {
    }

    protected void onDataRequested() {
        // The previous dialog is dismissed before a new one is created, so a repeated call does
        // not leave the old dialog on screen.
        dismissRequestingDialog();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        requestingDialog = UIHelper.createWaitingDialog(this, R.string.msg_requesting);
        requestingDialog.show();
        // The single-item use case is subscribed first. Both its result and its error handler
        // dismiss the waiting dialog before passing control to the subclass callback.
        if (getUseCaseSingle() != null) {
            subscription = getUseCaseSingle().execute()
                    .subscribe(t -> {
                                dismissRequestingDialog();
                                onDataRequestReceived(t);
                            }
                            , throwable -> {
                                dismissRequestingDialog();
                                onDataRequestError(throwable);
                            }
                    );
        }
        // The list use case uses the same handlers; when it is non-null, its subscription is the
        // one stored in the field.
        if (getUseCaseList() != null) {
            subscription = getUseCaseList().execute()
                    .subscribe(t -> {
                                dismissRequestingDialog();
                                onDataRequestReceived(t);
                            }
                            , throwable -> {
                                dismissRequestingDialog();
                                onDataRequestError(throwable);
                            }
                    );
        }
    }

    protected abstract void onErrorRefresh();

    protected void dismissRequestingDialog() {
        if (requestingDialog != null) {
            requestingDialog.dismiss();
        }
    }

    /**
     * Returns true by default; a subclass overrides it with false to skip the automatic first
     * request in onCreate.
     */
    protected boolean getDefaultNetworkRequested() {
        return true;
    }

    /**
     * With true, the spinner is stopped and hidden and the main view shown; with false, the
     * spinner spins and the main view is hidden. Both cases hide the message and error layout,
     * which also clears any earlier error state.
     */
    protected void visibleMainScreen(boolean visible) {
        if (progressWheel != null) {
            if (visible) {
                progressWheel.stopSpinning();
            } else {
                progressWheel.spin();
            }
            progressWheel.setVisibility((visible ? View.GONE : View.VISIBLE));
        }
        if (getMainView() != null) {
            getMainView().setVisibility((visible ? View.VISIBLE : View.GONE));
        }
        if (tvMsg != null) {
            tvMsg.setVisibility(View.GONE);
        }
        if (layoutError != null) {
            layoutError.setVisibility(View.GONE);
        }

        mainScreenVisible = visible;
    }

    /**
     * Shows an error message. visibleMainScreen(false) first hides the main view and starts the
     * spinner, then the spinner is stopped and hidden again, leaving only the message and the
     * error layout visible.
     */
    protected void setTextMsg(String text) {
        visibleMainScreen(false);

        if (progressWheel != null) {
            progressWheel.stopSpinning();
            progressWheel.setVisibility(View.GONE);
        }

        if (tvMsg != null) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(text);
        }

        if (layoutError != null) {
            layoutError.setVisibility(View.VISIBLE);
        }
    }
}
