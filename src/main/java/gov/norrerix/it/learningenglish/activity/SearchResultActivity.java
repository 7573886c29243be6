/*
 * Shows a material listing for the search key carried in its intent, with Calligraphy fonts
 * applied to the screen.
 */
package gov.norrerix.it.learningenglish.activity;

import android.content.Context;
import android.content.Intent;

import com.norneren.core.activity.FragmentActivity;
import com.norneren.core.fragment.BaseFragment;

import gov.norrerix.it.learningenglish.fragment.MaterialListingFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchResultActivity extends FragmentActivity {

    public static Intent provideIntent(Context context, String searchKey){
        Intent intent = new Intent(context, SearchResultActivity.class);
        // This literal key must match the one read in getHostFragment.
        intent.putExtra("arg-search-key",  searchKey);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected BaseFragment getHostFragment() {
        // A missing key gives a null search key to the fragment.
        return MaterialListingFragment.newInstance(getIntent().getStringExtra("arg-search-key"));
    }

}
