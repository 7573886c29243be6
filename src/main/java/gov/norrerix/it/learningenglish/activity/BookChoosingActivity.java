/*
 * Hosts a new BookChoosingContentFragment, wraps its context for Calligraphy fonts and offers
 * provideIntent for starting the screen with an explicit Intent.
 */
package gov.norrerix.it.learningenglish.activity;

import android.content.Context;
import android.content.Intent;

import com.norneren.core.activity.FragmentActivity;
import com.norneren.core.fragment.BaseFragment;

import gov.norrerix.it.learningenglish.fragment.BookChoosingContentFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BookChoosingActivity extends FragmentActivity {

    @Override
    protected BaseFragment getHostFragment() {
        return new BookChoosingContentFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets Calligraphy apply its
        // fonts to views inflated here. It is done in attachBaseContext, before any view is
        // created.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public static Intent provideIntent(Context context) {
        return new Intent(context, BookChoosingActivity.class);
    }
}
