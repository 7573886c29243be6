/*
 * List adapter that shows the content items followed by at most one footer row with a progress
 * wheel, and no header rows. Binding the footer drives paging: each time the footer row is bound,
 * as when it scrolls into view, the OnLoadMoreListener is asked for more items. enableFooter
 * switches the footer count between one and zero and notifies the change. disableLoadMore stops
 * the wheel that was bound last.
 */
package com.norneren.core.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norneren.core.R;
import com.norneren.core.listener.OnLoadMoreListener;
import com.norneren.core.listener.OnRecyclerViewItemClickListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public abstract class LoadMoreRecyclerViewAdapter<T> extends HeaderFooterRecyclerViewAdapter<T> {
    private ProgressWheel progressWheel;
    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;
    protected OnLoadMoreListener onLoadMoreListener;
    /**
     * Footer row count, assigned only 1 or 0. It starts at 1, so the footer shows before
     * enableFooter is ever called.
     */
    private int footerItemNum = 1;

    public LoadMoreRecyclerViewAdapter(List<T> data) {
        super(data);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    protected int getHeaderItemCount() {
        return 0;
    }

    @Override
    protected int getContentItemCount() {
        return data.size();
    }

    @Override
    protected int getFooterItemCount() {
        return footerItemNum;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType) {
        return null;
    }

    @Override
    protected abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType) {
        return new LoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(getFooterLayoutId(), parent, false));
    }

    protected int getFooterLayoutId() {
        return R.layout.list_item_progress_wheel;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int position) {
        // no header items
    }

    /**
     * Content holders must extend BaseHolder because they are cast to receive the click listener.
     * A subclass override has to call super or its rows lose click reporting.
     */
    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        ((BaseRecyclerAdapter.BaseHolder) contentViewHolder).onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
        LoadMoreHolder loadMoreHolder = (LoadMoreHolder) footerViewHolder;
        // Kept in a field so disableLoadMore can reach the wheel of the footer bound most
        // recently.
        progressWheel = loadMoreHolder.progressWheel;

        // With an empty list the wheel is hidden, but the load-more listener below is still
        // called.
        if (data.size() > 0) {
            if (progressWheel.getVisibility() == View.GONE) {
                progressWheel.setVisibility(View.VISIBLE);
            }
            progressWheel.spin();
        } else {
            progressWheel.setVisibility(View.GONE);
        }

        footerViewHolder.itemView.setTag(loadMoreHolder);
        // Runs on every footer bind, including repeat binds of the same row, so the listener gets
        // one call per bind rather than one per page.
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMoreItem();
        }
    }

    public void disableLoadMore() {
        // Does nothing before the footer has been bound at least once.
        if (progressWheel != null) {
            progressWheel.stopSpinning();
            progressWheel.setEnabled(false);
        }
    }

    public void enableFooter(boolean on) {
        if (on) {
            // Notifies an insert only when the footer was not already showing.
            if (footerItemNum != 1) {
                footerItemNum = 1;
                notifyFooterItemInserted(0);
            }
        } else {
            if (footerItemNum != 0) {
                footerItemNum = 0;
                try {
                    notifyFooterItemRemoved(0);
                } catch (IndexOutOfBoundsException e) {
                    // do nothing, likely that notifyFooterItemInserted hasn't been called,
                    // worst case it doesn't matter since this failed because we're just trying to hide
                    // an empty space
                }
            }
        }
    }

    public static class LoadMoreHolder extends BaseRecyclerAdapter.BaseHolder {
        ProgressWheel progressWheel = null;

        public LoadMoreHolder(View view) {
            super(view);
            // The footer layout must hold a ProgressWheel with id progress_wheel_footer, since
            // onBindFooterItemViewHolder uses this field without a null check.
            progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel_footer);
        }
    }
}
