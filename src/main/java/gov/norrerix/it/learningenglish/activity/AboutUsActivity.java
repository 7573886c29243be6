/*
 * Hosts a new AboutUsFragment as its fragment, and provideIntent gives callers an explicit Intent
 * to open the screen.
 */
package gov.norrerix.it.learningenglish.activity;

import android.content.Context;
import android.content.Intent;

import com.norneren.core.activity.FragmentActivity;
import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.listener.OnFinishRenderingListener;

import gov.norrerix.it.learningenglish.fragment.AboutUsFragment;

public class AboutUsActivity extends FragmentActivity implements OnFinishRenderingListener {

    @Override
    public void onReady() {
    }

    @Override
    protected BaseFragment getHostFragment() {
        return new AboutUsFragment();
    }

    public static Intent provideIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }
}
