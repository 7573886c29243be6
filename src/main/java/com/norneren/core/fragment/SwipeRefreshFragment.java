/*
 * Recycler list fragment with pull-to-refresh, where the swipe gesture and the error view's
 * refresh action share one refresh listener. onViewCreated finds the SwipeRefreshLayout, and
 * onActivityCreated colours it and installs the listener. It also adds a scroll listener that
 * allows the gesture only while the list is at its top. The visibility overrides stop the refresh
 * spinner once content or a message is shown.
 */
package com.norneren.core.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norneren.core.R;

public abstract class SwipeRefreshFragment<T> extends RecyclerFragment<T> {

    protected SwipeRefreshLayout swipeRefreshLayout = null;
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = null;

    @Override
    protected int getInflateViewResourceId() {
        return R.layout.fragment_swipe_refresh;
    }

    protected void dismissRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.md_indigo_900));
            // A refresh runs onBeforeRefresh, shows the spinner, then requests data through
            // onDataRequested.
            refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onBeforeRefresh();
                    swipeRefreshLayout.setRefreshing(true);
                    onDataRequested();
                }
            };
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Layout managers other than the two checked leave the gesture enabled.
                boolean enable = true;

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // Enabled only when item 0 is fully visible; if the list is scrolled so that
                    // item 2 is the first fully visible item, the gesture is off.
                    enable = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
                } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    enable = (((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
                }

                swipeRefreshLayout.setEnabled(enable);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe_refresh);
    }

    @Override
    protected View getMainView() {
        return recyclerView;
    }

    protected abstract void onBeforeRefresh();

    @Override
    protected void onErrorRefresh() {
        // Goes through the swipe path, so the error view's refresh action also runs
        // onBeforeRefresh and shows the spinner.
        refreshListener.onRefresh();
    }

    @Override
    protected void visibleMainScreen(boolean isVisible) {
        super.visibleMainScreen(isVisible);

        // Only a visible main view ends refreshing; switching to the loading state leaves the
        // spinner as it is.
        if (isVisible)
            dismissRefreshing();
    }

    @Override
    protected void setTextMsg(String msg) {
        super.setTextMsg(msg);

        dismissRefreshing();
    }
}
