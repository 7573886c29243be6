package com.norneren.core.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the spacing after every item of a horizontal list, and before the first one.
 */
public class ItemDecorationHorizontalSpacing extends RecyclerView.ItemDecoration {
    private final int spacing;

    public ItemDecorationHorizontalSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }
}
