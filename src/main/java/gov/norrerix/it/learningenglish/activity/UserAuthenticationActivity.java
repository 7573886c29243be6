/*
 * Hosts three authentication pages in a slide pager (reset password, login and register, at the
 * indexes named in AUTHEN_TYPE) and opens on the page given by the intent extra. Moves through
 * nextPage and previousPage point the toolbar at the current fragment's toolbar. Fragment
 * callbacks drive the flow: a successful sign-in stores the user in Cookies and finishes with
 * RESULT_OK, a failed social login moves to the register page and fills it, and a password reset
 * returns to login.
 */
package gov.norrerix.it.learningenglish.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.fragment.ScreenSlideActivity;
import com.norneren.core.listener.OnFinishRenderingListener;

import gov.norrerix.it.learningenglish.fragment.UserLoginFragment;
import gov.norrerix.it.learningenglish.fragment.UserRegisterFragment;
import gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.listener.OnAuthenticationListener;
import gov.norrerix.it.model.entities.User;

public class UserAuthenticationActivity extends ScreenSlideActivity implements OnFinishRenderingListener, OnAuthenticationListener {

    /**
     * Intent extra key holding an AUTHEN_TYPE value; provideIntent writes it and onCreate reads
     * it.
     */
    static final String ARG_AUTHEN_TYPE = "arg-authen-type";
    /**
     * Page used when the intent carries no type; 1 equals AUTHEN_TYPE.LOGIN.
     */
    private static final int DEFAULT_INDEX = 1;

    MaterialDialog dialog = null;

    public static Intent provideIntent(Context context, @AUTHEN_TYPE int type) {
        return new Intent(context, UserAuthenticationActivity.class)
                .putExtra(ARG_AUTHEN_TYPE, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With only three pages, a limit of 3 keeps every page created, so adapter lookups by
        // position can find them.
        viewPager.setOffscreenPageLimit(3);

        setupViewPager();

        // The value is used directly as a page index, so it must be 0 to 2, as defined in
        // AUTHEN_TYPE.
        int type = getIntent().getIntExtra(ARG_AUTHEN_TYPE, DEFAULT_INDEX);
        viewPager.setCurrentItem(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            isHandled = true;

        } else {
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void nextPage() {
        super.nextPage();

        toolbarRecalibrate(viewPager.getCurrentItem());
    }

    @Override
    public void previousPage() {
        super.previousPage();

        toolbarRecalibrate(viewPager.getCurrentItem());
    }

    private void toolbarRecalibrate(int position) {
        // The position is read after the move, so the toolbar follows the page now shown.
        setupToolbar(((BaseFragment) adapter.getRegisteredFragment(position)).getToolbar());
    }

    @Override
    public BaseFragment[] getFragments() {
        // Array order fixes the page indexes and must match AUTHEN_TYPE: 0 is reset, 1 is login
        // and 2 is register.
        return new BaseFragment[]{new UserResetPasswordFragment(), new UserLoginFragment(), new UserRegisterFragment()};
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onSuccess(User user) {
        Cookies.newInstance(this).setLoginUser(user);
        // RESULT_OK tells a caller that started this screen for a result that a user has now been
        // stored.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onLoginWithSocialFailed(User user) {
        // The page switches before the lookup, and the null check covers a register fragment the
        // adapter has not registered.
        viewPager.setCurrentItem(AUTHEN_TYPE.REGISTER, true);

        UserRegisterFragment fragment = (UserRegisterFragment) adapter.getRegisteredFragment(AUTHEN_TYPE.REGISTER);
        if (fragment != null)
            fragment.bindContent(user);
    }

    @Override
    public void onResetPasswordSuccess() {
        viewPager.setCurrentItem(AUTHEN_TYPE.LOGIN, true);
    }

    void displayDialog() {
        if (dialog != null)
            dialog.show();
    }

    void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Page indexes used both as the intent extra and as setCurrentItem targets; provideIntent
     * marks its type parameter with this annotation.
     */
    public @interface AUTHEN_TYPE {

        int RESET = 0;

        int LOGIN = 1;

        int REGISTER = 2;

    }

}
