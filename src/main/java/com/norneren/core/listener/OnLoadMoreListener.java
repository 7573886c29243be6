/*
 * A single callback with no arguments, asking the implementer to load more items.
 */
package com.norneren.core.listener;

public interface OnLoadMoreListener {

    void onLoadMoreItem();
}
