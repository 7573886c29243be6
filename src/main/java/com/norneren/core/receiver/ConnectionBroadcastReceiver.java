/*
 * Turns connectivity broadcasts into onConnected and onDisconnected calls on the Activity or
 * Fragment that owns the receiver. The owner must implement NetworkingListener, or construction
 * fails with ClassCastException. isConnected and isFirstTime suppress repeated connect reports,
 * and the first one after registering. unregister resets isFirstTime, so the next registration
 * suppresses its first connect report again.
 */
package com.norneren.core.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.norneren.core.listener.NetworkingListener;

public class ConnectionBroadcastReceiver extends BaseBroadcastReceiver {

    /**
     * isConnected becomes true only when onConnected fires and false on each disconnect. It
     * therefore stays false after a suppressed first report.
     */
    private boolean isConnected = false;
    private NetworkingListener listener = null;
    private boolean isFirstTime = true;

    public ConnectionBroadcastReceiver(Activity activity) {
        super(activity);

        try {
            // The receiver reports to the host object itself, so the host passed in must also be
            // the listener.
            listener = (NetworkingListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().toString() + " must implement NetworkingListener");
        }
    }


    public ConnectionBroadcastReceiver(Fragment fragment) {
        super(fragment);

        try {
            listener = (NetworkingListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.getClass().toString() + " must implement NetworkingListener");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();

        if (extras != null) {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = conMgr.getActiveNetworkInfo();

            // A null active network or a DISCONNECTED state calls onDisconnected every time, even
            // repeatedly. It also clears isFirstTime, so the next CONNECTED report does notify.
            // States other than CONNECTED and DISCONNECTED are ignored.
            if (ni == null || ni.getState() == NetworkInfo.State.DISCONNECTED) {
                listener.onDisconnected();
                isConnected = false;
                isFirstTime = false;
            } else if (ni.getState() == NetworkInfo.State.CONNECTED) {
                if (!isConnected) {
                    // Trace after registering while online: the first CONNECTED report only clears
                    // isFirstTime. A drop calls onDisconnected, and the next CONNECTED calls
                    // onConnected and sets isConnected. Further CONNECTED reports are ignored
                    // until another disconnect.
                    if (isFirstTime) {
                        isFirstTime = false;
                    } else {
                        listener.onConnected();
                        isConnected = true;
                    }

                }
            }
        }
    }

    @Override
    protected String getFilteredAction() {
        return ConnectivityManager.CONNECTIVITY_ACTION;
    }

    @Override
    public void unregister() {
        super.unregister();

        // isConnected is not reset here, so it keeps its last value across re-registration.
        isFirstTime = true;
    }
}
