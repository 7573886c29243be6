/*
 * Base activity that inflates a layout with a single container and keeps one host fragment in it
 * under a fixed tag. On a fresh start the subclass supplies the fragment through getHostFragment.
 * After recreation the fragment is looked up by that tag in the fragment manager. In either case a
 * non-null fragment is placed into the container.
 */
package com.norneren.core.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norneren.core.R;
import com.norneren.core.fragment.BaseFragment;

public abstract class FragmentActivity extends BaseActivity {
    protected static final String TAG_HOST_FRAG = "tag-host-frag";
    protected int containerId;
    protected BaseFragment hostFragment = null;
    protected FragmentManager fm = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentAttached(savedInstanceState);
    }

    protected void onFragmentAttached(Bundle savedInstanceState) {
        setContentView(R.layout.activity_frag);

        fm = getSupportFragmentManager();
        containerId = R.id.layout_container;

        // hostFragment stays null if the subclass returns null or no fragment carries the tag, and
        // then no transaction runs.
        if (hostFragment == null && savedInstanceState == null) {
            hostFragment = getHostFragment();
        } else if (savedInstanceState != null) {
            hostFragment = (BaseFragment) fm.findFragmentByTag(TAG_HOST_FRAG);
        }

        if (hostFragment != null) {
            setupHostFragment(hostFragment);
        }
    }

    /**
     * Implemented in child classes to provide a fragment to be placed into a FrameLayout "layout_container"
     *
     * @return the BaseFragment to hold
     */
    protected abstract BaseFragment getHostFragment();

    protected void setupHostFragment(Fragment hostFragment) {
        fm.beginTransaction()
                .replace(containerId, hostFragment, TAG_HOST_FRAG)
                .commit();
    }
}
