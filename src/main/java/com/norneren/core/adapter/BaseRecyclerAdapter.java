/*
 * RecyclerView adapter base that holds a list of items and passes one click listener down to its
 * row holders. Each holder registers itself as the click handler of its own row view.
 * onBindViewHolder copies the adapter's current listener into the holder, so a listener set later
 * reaches each row when it is next bound.
 */
package com.norneren.core.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norneren.core.listener.OnRecyclerViewItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> data = null;
    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;

    public BaseRecyclerAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so edits made through getData show up once the
        // adapter is notified.
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    protected T getItem(int position) {
        return data.get(position);
    }

    protected View getRow(ViewGroup parent, @LayoutRes int resource) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while the
        // parent still supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public static abstract class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;

        public BaseHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewItemClickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) for a row being removed, and that
                // value is passed on as is.
                if (v == itemView) {
                    onRecyclerViewItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }
}
