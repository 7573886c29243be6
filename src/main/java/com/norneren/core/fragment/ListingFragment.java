/*
 * Fragment base for list screens that inflates a subclass layout, keeps the list data and a
 * stop-load-more flag across recreation with Icepick, and picks the initial visibility from that
 * data.
 */
package com.norneren.core.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import icepick.State;

import java.util.ArrayList;

public abstract class ListingFragment<T> extends BaseFragment {

    @State
    protected boolean stopLoadMore;

    @State
    protected ArrayList<T> data = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getInflateViewResourceId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (progressWheel != null) {
            progressWheel.spin();
        }

        // On a fresh start the base call has already requested data before onListDataCreated runs.
        // On restore the main view shows only for non-empty data: three restored items show it,
        // while null or empty data keeps the wheel spinning.
        if (savedInstanceState == null) {
            onListDataCreated();
        } else {
            visibleMainScreen(data != null && data.size() > 0);
        }

        // Runs in both cases, after the list data is created or restored.
        onAdapterCreated();
    }

    protected abstract void onListDataCreated();

    protected abstract void onAdapterCreated();

    protected abstract int getInflateViewResourceId();
}
