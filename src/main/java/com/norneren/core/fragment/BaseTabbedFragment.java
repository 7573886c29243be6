/*
 * Tabbed container fragment that fills a ViewPager with the subclass's child fragments and titles
 * and links a TabLayout to it. attachTabs does the work: it fetches the fragments, builds a
 * TabsAdapter on the child fragment manager and binds the tab strip. It can also swap in custom
 * title views with an asset typeface, and finally notifies the host listener. The adapter tracks
 * which page fragments currently exist so that getFragment can return them.
 */
package com.norneren.core.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norneren.core.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public abstract class BaseTabbedFragment extends BaseFragment {

    protected TabLayout tabLayout = null;

    protected ViewPager viewPager = null;

    protected TabsAdapter tabsAdapter = null;

    protected BaseFragment[] fragments = null;

    protected String[] titles = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    protected int getLayoutResourceId() {
        return R.layout.fragment_tabbed;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);

        // fragments is null until attachTabs has run once, so on a first view the subclass must
        // call attachTabs; when the view is rebuilt on an instance that already has fragments, the
        // tabs are re-attached here.
        if (fragments != null)
            attachTabs();
    }

    public void attachTabs() {
        // getFragments is called again on every attach, replacing the previous array.
        fragments = getFragments();
        if (viewPager != null)
            setupViewPager(getFragmentTitles(), fragments);

        if (tabLayout != null)
            setupTabLayout();

        if (listener != null)
            listener.onReady();
    }

    protected void onTabLayoutTitlesCreated(TabLayout tabLayout, String[] titles) {
        // Custom tab views are used only when a typeface asset path is given.
        if (getTypeFacePath() == null || getTypeFacePath().isEmpty())
            return;

        int count = tabLayout.getTabCount();
        // Counts down but indexes count-1-i, so tabs are filled in ascending order: with three
        // tabs, i=2,1,0 gives indexes 0,1,2. titles needs at least as many entries as the tab
        // strip has tabs.
        for (int i = count - 1; i >= 0; i--) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_tab_title, null);
            textView.setText(titles[count - 1 - i]);
            textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getTypeFacePath()));

            TabLayout.Tab tab = tabLayout.getTabAt(count - 1 - i);
            if (tab != null) {
                tab.setCustomView(textView);
            }
        }
    }

    protected String getTypeFacePath() {
        return null;
    }

    protected void setupViewPager(String[] titles, BaseFragment[] fragments) {
        tabsAdapter = new TabsAdapter(getChildFragmentManager());

        // The number of pages comes from titles, so fragments must have at least titles.length
        // entries.
        for (int i = 0; i < titles.length; i++) {
            tabsAdapter.addFragment(fragments[i], titles[i]);
        }

        viewPager.setAdapter(tabsAdapter);
    }

    protected void setupTabLayout() {
        tabLayout.setupWithViewPager(viewPager);

        // With fewer than two pages the strip is hidden unless the subclass asks to keep it.
        if (fragments.length < 2 && !getSingleTabLayoutVisibility())
            tabLayout.setVisibility(View.GONE);

        onTabLayoutTitlesCreated(tabLayout, getFragmentTitles());
    }

    protected boolean getSingleTabLayoutVisibility() {
        return false;
    }

    protected Fragment getFragment(int position) {
        // Null for positions the adapter has not created or has since destroyed.
        return tabsAdapter.pageReferenceMap.get(position);
    }

    public abstract String[] getFragmentTitles();

    public abstract BaseFragment[] getFragments();

    public static class TabsAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<BaseFragment> fragments = new ArrayList<>();
        private final ArrayList<String> titles = new ArrayList<>();
        /**
         * Filled by getItem and cleared by destroyItem, so it holds only pages that currently
         * exist.
         */
        private Map<Integer, Fragment> pageReferenceMap = new Hashtable<>();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            pageReferenceMap.put(position, fragments.get(position));
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            pageReferenceMap.remove(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
