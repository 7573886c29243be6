package com.norneren.core.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norneren.core.R;

/**
 * A listing shown in the RecyclerView with id recycler_view, which every layout of a subclass
 * must hold. Subclasses set the layout manager in onLayoutManagerCreated and the adapter in
 * onAdapterCreated.
 */
public abstract class RecyclerFragment<T> extends ListingFragment<T> {

    protected RecyclerView recyclerView = null;

    protected RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        onLayoutManagerCreated();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // super has just made the adapter through onAdapterCreated.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getInflateViewResourceId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected View getMainView() {
        return recyclerView;
    }

    @Override
    protected void onErrorRefresh() {
        onDataRequested();
    }

    protected abstract void onLayoutManagerCreated();
}
