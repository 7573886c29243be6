/*
 * Activity base that shows the subclass's fragments as swipeable pages in a ViewPager and lets any
 * views act as next and previous buttons. onCreate sets the layout and collects the fragments, but
 * the pager gets its adapter only once the subclass calls setupViewPager. The adapter keeps a
 * position-indexed record of the fragments it has instantiated so that getRegisteredFragment can
 * reach live pages.
 */
package com.norneren.core.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.norneren.core.R;
import com.norneren.core.activity.BaseActivity;

import java.util.ArrayList;

public abstract class ScreenSlideActivity extends BaseActivity {

    protected ViewPager viewPager;

    protected BaseFragment[] fragments = null;

    protected ScreenSlidePagerAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screen_slide);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // fragments must be set before setupViewPager, which reads it.
        fragments = getFragments();
    }

    protected void setupViewPager() {
        adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());

        // Counts down but adds fragments[length-1-i], so pages keep array order: with three
        // fragments, i=2,1,0 adds indexes 0,1,2.
        for (int i = fragments.length - 1; i >= 0; i--) {
            adapter.addFragment(fragments[fragments.length - 1 - i]);
        }

        viewPager.setAdapter(adapter);
    }

    /**
     * A null view is ignored; registerPreviousButton does the same.
     */
    public void registerNextButton(View btnNext) {
        if (btnNext != null) {
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextPage();
                }
            });
        }
    }

    public void nextPage() {
        // Moves one page with animation; ViewPager clamps the index, so on the last page (or the
        // first page, for previousPage) the pager stays put.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    public void registerPreviousButton(View btnPrevious) {
        if (btnPrevious != null) {
            btnPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previousPage();
                }
            });
        }
    }

    public void previousPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    public abstract BaseFragment[] getFragments();

    public static class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<BaseFragment> fragments = new ArrayList<>();

        /**
         * Holds, per position, the fragment that super.instantiateItem returned, which may be an
         * existing instance rather than a new getItem result; destroyItem drops the entry before
         * the base removal.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<>();

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        public void addFragment(BaseFragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            // Null for positions not currently instantiated.
            return registeredFragments.get(position);
        }
    }
}
