/*
 * Base activity that saves and restores annotated fields with Icepick around the framework's own
 * state handling, and treats the toolbar home button as back navigation. It also offers helpers
 * that install a Toolbar as the support action bar. The short setupToolbar overloads pass this
 * activity to the three-argument form, which sets the bar and then calls enableHomeButton.
 */
package com.norneren.core.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import icepick.Icepick;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so annotated fields are filled in before a subclass's
        // onCreate body reads them.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Icepick.saveInstanceState(this, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow acts like the back key, and returning true marks the item as handled so
            // super never sees it.
            case android.R.id.home:
                onBackPressed(); //allow the standard way of handling backwards navigation.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The method to be overridden if you have access to the toolbar, if you do you should set the appropriate
     * toolbar title
     *
     * @param title the string to set the toolbar title to
     */
    protected void setupTitle(String title) {
        setTitle(title);
    }

    /**
     * Shows the back arrow by default.
     */
    public void setupToolbar(Toolbar toolbar) {
        setupToolbar(this, toolbar, true);
    }

    public void setupToolbar(Toolbar toolbar, boolean showBackButton) {
        setupToolbar(this, toolbar, showBackButton);
    }

    public void setupToolbar(BaseActivity target, Toolbar toolbar, boolean allowBackNav) {
        if (toolbar != null && target != null) {
            target.setSupportActionBar(toolbar);
            // The home button is enabled only once setSupportActionBar has produced a bar. A null
            // toolbar or target changes nothing.
            if (target.getSupportActionBar() != null) {
                enableHomeButton(target, allowBackNav);
            }
        }
    }

    public void enableHomeButton(BaseActivity target, boolean enable) {
        if (target != null && target.getSupportActionBar() != null) {
            target.getSupportActionBar().setHomeButtonEnabled(enable);
            target.getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
        }
    }

    public void enableTitle(BaseActivity target, boolean enable) {
        if (target != null && target.getSupportActionBar() != null) {
            target.getSupportActionBar().setDisplayShowTitleEnabled(enable);
        }
    }
}
