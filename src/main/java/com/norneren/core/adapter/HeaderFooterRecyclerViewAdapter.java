package com.norneren.core.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Header rows, then content rows, then footer rows. Subclasses get positions relative to their
 * section: the first content row is 0 whatever the header count.
 */
public abstract class HeaderFooterRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;

    protected List<T> data = null;

    /**
     * The counts last reported by getItemCount, which is what the RecyclerView knows.
     */
    private int headerItemCount, contentItemCount, footerItemCount;

    public HeaderFooterRecyclerViewAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public final int getItemCount() {
        headerItemCount = getHeaderItemCount();
        contentItemCount = getContentItemCount();
        footerItemCount = getFooterItemCount();
        return headerItemCount + contentItemCount + footerItemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        int headers = getHeaderItemCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        return position < headers + getContentItemCount() ? TYPE_CONTENT : TYPE_FOOTER;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderItemViewHolder(parent, 0);
        }
        return viewType == TYPE_CONTENT ? onCreateContentItemViewHolder(parent, 0) : onCreateFooterItemViewHolder(parent, 0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderItemCount(), contents = getContentItemCount();
        if (position < headers) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (position < headers + contents) {
            onBindContentItemViewHolder(holder, position - headers);
        } else {
            onBindFooterItemViewHolder(holder, position - headers - contents);
        }
    }

    /**
     * @param position content-relative
     */
    protected T getItem(int position) {
        return data.get(position);
    }

    protected View getRow(ViewGroup parent, @LayoutRes int resource) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    /**
     * Call after the footer count has grown.
     *
     * @throws IndexOutOfBoundsException when position is not a footer row
     */
    public final void notifyFooterItemInserted(int position) {
        if (position < 0 || position >= getFooterItemCount()) {
            throw new IndexOutOfBoundsException("footer position " + position);
        }
        notifyItemInserted(getHeaderItemCount() + getContentItemCount() + position);
    }

    /**
     * Call after the footer count has shrunk: position is checked against the footer rows the
     * RecyclerView last knew of.
     *
     * @throws IndexOutOfBoundsException when position was not a footer row
     */
    public final void notifyFooterItemRemoved(int position) {
        if (position < 0 || position >= footerItemCount) {
            throw new IndexOutOfBoundsException("footer position " + position);
        }
        notifyItemRemoved(headerItemCount + contentItemCount + position);
    }

    protected abstract int getHeaderItemCount();

    protected abstract int getContentItemCount();

    protected abstract int getFooterItemCount();

    protected abstract RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType);

    protected abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType);

    protected abstract RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType);

    protected abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int position);

    protected abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position);

    protected abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position);
}
