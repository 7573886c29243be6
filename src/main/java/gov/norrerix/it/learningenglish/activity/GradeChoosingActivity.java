/*
 * Screen that shows the grade-choosing content fragment, with its base context wrapped by
 * Calligraphy so that views inflated here get the default font.
 */
package gov.norrerix.it.learningenglish.activity;

import android.content.Context;
import android.content.Intent;

import com.norneren.core.activity.FragmentActivity;
import com.norneren.core.fragment.BaseFragment;

import gov.norrerix.it.learningenglish.fragment.GradeChoosingContentFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class GradeChoosingActivity extends FragmentActivity {

    @Override
    protected BaseFragment getHostFragment() {
        // A new fragment is built on every call.
        return GradeChoosingContentFragment.newInstance();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public static Intent provideIntent(Context context) {
        // Explicit intent with no extras; the caller starts it.
        return new Intent(context, GradeChoosingActivity.class);
    }
}
