package com.norneren.core.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.norneren.core.R;
import com.norneren.core.fragment.BaseFragment;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import icepick.State;

import java.util.ArrayList;

/**
 * This class is responsible for providing a nav drawer.
 * By default this class uses a holder (layout_container) for the fragment container.
 */

public abstract class DrawerActivity extends BaseActivity {
    protected static final String TAG_HOST_FRAG = "tag-host-fragment";
    /**
     * Saved and restored through Icepick. -1 means no drawer item is chosen yet, and onCreate
     * replaces it with the home id.
     */
    @State
    protected int currentDrawerID = -1;
    protected Drawer drawer = null;
    protected BaseFragment hostFragment = null;
    protected Bundle savedInstanceState = null;
    protected AccountHeader accountHeader = null;
    protected ArrayList<IProfile> accountProfiles = null;

    /**
     * Binds the items to the drawer.
     *
     * @return the array of IDrawerItems
     */
    protected abstract IDrawerItem[] onBindDrawerItems();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentView());
        // Kept so the drawer built later in onDrawerCreated can restore its own state from it.
        this.savedInstanceState = savedInstanceState;

        //instantiate the primary fragment (mandatory)
        if (hostFragment == null) {
            // The host fragment is asked for on every creation, but it is only put into the
            // container on a first launch.
            hostFragment = getHostFragment();
        }

        //the host fragment stays off the back stack, so back on it closes the activity
        if (savedInstanceState == null) {
            // Only on a first launch. After re-creation the fragment manager brings back the
            // fragments it held, so adding here would stack a second copy.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_container, hostFragment, TAG_HOST_FRAG)
                    .commit();
        }

        //defaults the ID to be the home drawer item
        if (currentDrawerID == -1) {
            // Runs after super.onCreate has restored the field, so a saved id is kept and only a
            // fresh start falls back to the home item.
            currentDrawerID = getHomeDrawerId();
        }
    }

    // allow for quick override of content view detail so activity can differ without completely rewriting the view.
    protected int getContentView() {
        return R.layout.activity_nav;
    }

    /**
     * Alerts DrawerActivity that accountProfiles should be recalculated.
     */
    protected void notifyProfilesChanged() {
        // Profiles are rebuilt on every call. They reach the header only when both exist, so a
        // call made before the header is created just keeps the list.
        accountProfiles = onAccountProfilesCreated();
        if (accountProfiles != null && accountHeader != null) {
            accountHeader.setProfiles(accountProfiles);
        }
    }

    protected abstract ArrayList<IProfile> onAccountProfilesCreated();

    protected abstract AccountHeader onAccountHeaderViewCreated();

    /**
     * Called when a drawer is built.
     * Takes the toolbar to be attached to the activity.
     * This method utilises the standard drawer property set, this can be altered with 'onPreDrawerBuild' if you need
     * to alter the drawer properties.
     *
     * @param toolbar the toolbar to attach the drawer to
     */
    public void onDrawerCreated(Toolbar toolbar) {
        // Runs on every call, always with back navigation enabled, before the drawer toggle is
        // attached to the same toolbar.
        setupToolbar(toolbar);

        // The drawer is built only once. Later calls just rebind the existing drawer to the new
        // toolbar.
        if (drawer == null) {
            // The header must exist before notifyProfilesChanged, or the profiles would not be set
            // on it.
            accountHeader = onAccountHeaderViewCreated();
            notifyProfilesChanged();

            //standard building for the drawer view, if you want to change behaviour you can override onPreDrawerBuild
            DrawerBuilder drawerBuilder = new DrawerBuilder()
                    .withActivity(this)
                    .withToolbar(toolbar)
                    .withActionBarDrawerToggle(true)
                    .withActionBarDrawerToggleAnimated(true)
                    .withSavedInstance(savedInstanceState);

            if (accountHeader != null) {
                drawerBuilder.withAccountHeader(accountHeader);
            }

            drawerBuilder.addDrawerItems(onBindDrawerItems())
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            onDrawerItemClick(view, position, drawerItem);
                            // Returning false leaves the click unconsumed, so the drawer library's
                            // own handling still runs.
                            return false;
                        }
                    });

            drawerBuilder.withOnDrawerListener(new Drawer.OnDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    // Re-selects the tracked item with false as the second argument, so the click
                    // listener is not fired and opening the drawer does not re-run
                    // onDrawerItemClick.
                    if (drawer != null && currentDrawerID != -1) {
                        drawer.setSelection(currentDrawerID, false);
                    }
                    onDrawerRecalibrate();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    //unused
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    //unused
                }
            });

            // Runs after the defaults, items and listeners are set, so subclass changes apply on
            // top of them just before build.
            onPreDrawerBuild(drawerBuilder);

            drawer = drawerBuilder.build();
        } else {
            drawer.setToolbar(this, toolbar, true);
        }
    }

    /**
     * This methods allows for usage of the drawer builder, and should be used to append onto the drawer (not for building from the beginning)
     *
     * @param drawerBuilder the standard drawer builder created in onDrawerCreated
     */
    protected abstract void onPreDrawerBuild(DrawerBuilder drawerBuilder);

    /**
     * This method is called when a drawer item is clicked.
     * Here you can check if the menu item selected is the same as the one currently selected, and prevent recreation / execution
     * Then it's up to the child class to handle "what to do when" ;D
     *
     * @param view       the clicked view
     * @param position   the position of the clicked item
     * @param drawerItem the clicked drawer item
     */
    protected abstract void onDrawerItemClick(View view, int position, IDrawerItem drawerItem);

    /**
     * This method is called when the drawer is opened, after the current item has been selected.
     * Here you can change the colour of drawer items or such, with changes you made.
     */
    protected abstract void onDrawerRecalibrate();

    /**
     * This should be overridden in child classes and return the default fragment for the navigation drawer.
     *
     * @return BaseFragment placed into the container when the activity is first created.
     */
    protected abstract BaseFragment getHostFragment();

    /**
     * @return the id of the default navigation menu item.
     */
    protected abstract int getHomeDrawerId();

    /**
     * This method changes the content fragment (for use only in the nav drawer context) only!
     * This will not add to the back stack corresponding to the nav drawer.
     *
     * @param contentFragment the fragment to show
     * @param tag             the tag of the fragment
     * @param newDrawerID     the id of the drawer item that is now selected
     */
    protected void changeContentFragment(BaseFragment contentFragment, String tag, int newDrawerID) {
        // Updated first so the next opening of the drawer highlights this item. This transaction
        // is not added to the back stack.
        currentDrawerID = newDrawerID;

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_container, contentFragment, tag)
                .commit();
    }
}
