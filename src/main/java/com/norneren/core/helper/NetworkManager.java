/*
 * Tracks whether the device has a connected active network and reports each check to one callback.
 * registerContext stores the callback and registers the receiver for connectivity broadcasts. It
 * then checks the status at once, so the callback learns the current state before any broadcast
 * arrives. Each broadcast repeats the check through updateStatus. unregisterContext clears the
 * callback and removes the receiver, and must be given the same context that registered it.
 */
package com.norneren.core.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

    private boolean connected;
    private NetworkCallback callback;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateStatus(context);
        }
    };


    public void registerContext(Context context, NetworkCallback callback) {
        this.callback = callback;

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
        updateStatus(context);
    }

    public void unregisterContext(Context context) {
        callback = null;
        context.unregisterReceiver(receiver);
    }

    private void updateStatus(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();

        // no active network is reported as null
        connected = networkInfo != null && networkInfo.isConnected();
        // The callback fires on every check, even when the value has not changed since the last
        // one.
        if (callback != null) {
            callback.onConnectionChanged(connected);
        }
    }

    public interface NetworkCallback {
        void onConnectionChanged(boolean isConnected);
    }

}
