/*
 * Shows three tabbed pages of library material listings, one each for video, audio and document,
 * with tab titles read from the tab_library string array. The tabbed base class supplies the view
 * pager. After the base class builds the view, onViewCreated raises the pager's offscreen limit
 * and then attaches the tabs to it.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.fragment.TabbedFragment;

import gov.norrerix.it.learningenglish.R;

public class LibraryFragment extends TabbedFragment
{
    public static LibraryFragment newInstance()
    {
        Bundle args = new Bundle();
        LibraryFragment fragment = new LibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view,
            @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild any listing.
        viewPager.setOffscreenPageLimit(3);
        attachTabs();
    }

    @Override
    public String[] getFragmentTitles()
    {
        return getResources().getStringArray(R.array.tab_library);
    }

    @Override
    public BaseFragment[] getFragments()
    {
        // The order here, video then audio then document, pairs by position with the titles from
        // getFragmentTitles.
        return new BaseFragment[]{LibraryMaterialListingFragment.newInstance(
                "Video"), LibraryMaterialListingFragment.newInstance("Audio"),
                LibraryMaterialListingFragment.newInstance("Document")};
    }

    /**
     * These data hooks are left empty because this fragment fetches nothing itself.
     */
    @Override
    protected void onDataRequestCreated()
    {

    }

    @Override
    protected void onDataRequested()
    {

    }

    @Override
    protected void onErrorRefresh()
    {

    }

    @Override
    protected String getTypeFacePath()
    {
        return "fonts/Hanuman-Bold.ttf";
    }

    @Override
    public boolean getShownToolbar()
    {
        return true;
    }

    @Override
    public boolean getMainScreenVisibility()
    {
        return true;
    }
}
