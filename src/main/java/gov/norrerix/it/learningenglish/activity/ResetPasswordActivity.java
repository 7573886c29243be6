/*
 * Hosts the password-reset fragment and acts as its authentication listener. Only a successful
 * reset does anything: it shows a success snackbar whose Close action finishes the screen. The
 * login callbacks and onReady are left empty.
 */
package gov.norrerix.it.learningenglish.activity;

import android.content.Context;
import android.content.Intent;

import com.norneren.core.activity.FragmentActivity;
import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.listener.OnFinishRenderingListener;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment;
import gov.norrerix.it.learningenglish.listener.OnAuthenticationListener;
import gov.norrerix.it.model.entities.User;

public class ResetPasswordActivity extends FragmentActivity implements OnFinishRenderingListener, OnAuthenticationListener {
    @Override
    protected BaseFragment getHostFragment() {
        return new UserResetPasswordFragment();
    }

    @Override
    public void onReady() {

    }

    public static Intent provideIntent(Context context){
        return new Intent(context, ResetPasswordActivity.class);
    }

    @Override
    public void onSuccess(User user) {

    }

    @Override
    public void onLoginWithSocialFailed(User facebookUser) {

    }

    @Override
    public void onResetPasswordSuccess() {
        // The snackbar is attached to the root content view, so it shows over whatever the
        // fragment drew.
        UIHelper.createSnackBar(findViewById(android.R.id.content), R.string.msg_success, R.string.action_close, v -> finish()).show();
    }
}
