/*
 * A base receiver bound to either an Activity or a support Fragment that registers itself for the
 * single action a subclass names in getFilteredAction. register uses the activity when one is set
 * and otherwise the fragment's context. unregister chooses the same way, so registering and
 * unregistering go through the same context.
 */
package com.norneren.core.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.util.Log;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    protected Activity activity = null;
    protected Fragment fragment = null;

    public BaseBroadcastReceiver(Activity activity) {
        this.activity = activity;
    }

    public  BaseBroadcastReceiver(Fragment fragment) {
        this.fragment = fragment;
    }

    protected abstract String getFilteredAction();

    public void register(){
        if(activity != null){
            activity.registerReceiver(this, new IntentFilter(getFilteredAction()));
        }else{
            fragment.getContext().registerReceiver(this, new IntentFilter(getFilteredAction()));
        }
    }

    public void unregister(){
        try {
            if(activity != null){
                activity.unregisterReceiver(this);
            }else{
                fragment.getContext().unregisterReceiver(this);
            }
        } catch (IllegalArgumentException e) {
            Log.d(BaseBroadcastReceiver.class.getSimpleName(), "Expected "+e.getMessage());
        }
    }
}
