package com.norneren.core.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.norneren.core.listener.OnLoadMoreListener;

/**
 * Asks its listener for more when scrolled to the bottom of its child, while load-more is
 * enabled.
 */
public class LoadMoreNestedScrollView extends NestedScrollView {
    private OnLoadMoreListener onLoadMoreListener = null;
    private boolean enabledLoadMore = true;

    public LoadMoreNestedScrollView(Context context) {
        super(context);
    }

    public LoadMoreNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setEnabledLoadMore(boolean enabled) {
        this.enabledLoadMore = enabled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The bottom is reached when the child ends within the visible height.
        if (enabledLoadMore && onLoadMoreListener != null && getChildCount() > 0
                && getChildAt(0).getBottom() <= t + getHeight()) {
            onLoadMoreListener.onLoadMoreItem();
        }
    }
}
