/*
 * Copies six of the fragment's fields into a Bundle and back, chaining to the parent listing
 * holder. Save lets the parent write first and then adds its own keys, while restore reads its own
 * keys first and then hands the Bundle to the parent. Every value passes through one helper built
 * with this class's name as a key prefix and a bundler map that nothing here fills.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import com.norneren.core.fragment.ListingFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialListingFragment$$Icepick<T extends MaterialListingFragment> extends ListingFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialListingFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // With no saved state, neither these fields nor the parent's are touched, so they keep
    // whatever values they already hold.
    if (state == null) {
      return;
    }
    target.gradeId = H.getInt(state, "gradeId");
    target.courseId = H.getInt(state, "courseId");
    target.bookId = H.getInt(state, "bookId");
    target.type = H.getString(state, "type");
    target.searchKey = H.getString(state, "searchKey");
    target.isExplore = H.getBoolean(state, "isExplore");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "gradeId", target.gradeId);
    H.putInt(state, "courseId", target.courseId);
    H.putInt(state, "bookId", target.bookId);
    H.putString(state, "type", target.type);
    H.putString(state, "searchKey", target.searchKey);
    H.putBoolean(state, "isExplore", target.isExplore);
  }
}
