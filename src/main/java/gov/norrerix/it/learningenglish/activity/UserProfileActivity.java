/*
 * Hosts a UserProfileFragment for the user id passed as an intent extra, and adds a menu whose
 * reset-password item opens ResetPasswordActivity.
 */
package gov.norrerix.it.learningenglish.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.norneren.core.activity.FragmentActivity;
import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.listener.OnFinishRenderingListener;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.fragment.UserProfileFragment;

public class UserProfileActivity extends FragmentActivity implements OnFinishRenderingListener {

    public static final String ARG_USER_ID = "arg-user-id";

    @Override
    protected BaseFragment getHostFragment() {
        // A missing extra gives 0, which is passed on to the fragment unchanged.
        int userId = getIntent().getIntExtra(ARG_USER_ID, 0);
        return UserProfileFragment.newInstance(userId);
    }

    public static Intent provideIntent(Context context, int userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);

        // getHostFragment reads this same key, so both sides must use ARG_USER_ID.
        intent.putExtra(ARG_USER_ID, userId);

        return intent;
    }

    @Override
    public void onReady() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_profile, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_reset_password) {
            startActivity(ResetPasswordActivity.provideIntent(this));
        }

        // The reset item is not reported as handled here, so super still receives it and its
        // return value is used.
        return super.onOptionsItemSelected(item);
    }

}
