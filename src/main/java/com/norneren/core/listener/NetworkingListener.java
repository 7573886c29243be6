/*
 * Implemented by the host Activity or Fragment that ConnectionBroadcastReceiver notifies of
 * network loss and return.
 */
package com.norneren.core.listener;

public interface NetworkingListener {

    void onConnected();

    void onDisconnected();

}
