/*
 * A callback that receives the position of a clicked RecyclerView item.
 */
package com.norneren.core.listener;

public interface OnRecyclerViewItemClickListener {

    void onItemClick(int position);
}
