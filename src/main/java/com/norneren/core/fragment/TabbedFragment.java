/*
 * Tabbed fragment using the default tabbed layout, with the ViewPager as the main view that the
 * base loading logic shows and hides.
 */
package com.norneren.core.fragment;

import android.view.View;

import com.norneren.core.R;

public abstract class TabbedFragment extends BaseTabbedFragment {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_tabbed;
    }

    @Override
    protected View getMainView() {
        return viewPager;
    }
}
