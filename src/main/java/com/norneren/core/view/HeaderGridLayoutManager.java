/*
 * A GridLayoutManager whose three constructors pass their arguments to the matching superclass
 * constructor and then call changeSpanSize. That method has an empty body, so the grid lays out
 * exactly as GridLayoutManager does with the same span count, orientation and reverse setting.
 */
package com.norneren.core.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class HeaderGridLayoutManager extends GridLayoutManager {

    public HeaderGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        changeSpanSize();
    }

    private void changeSpanSize() {
    }

    public HeaderGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        changeSpanSize();
    }

    public HeaderGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        changeSpanSize();
    }
}
