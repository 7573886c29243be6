/*
 * Writes the fragment's grade, userId and type fields into a Bundle and reads them back. Keys are
 * prefixed by the class-name string held in the helper. save lets the parent class store its state
 * first and then adds these three fields. restore reads these three fields and then lets the
 * parent restore its own.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import com.norneren.core.fragment.ListingFragment$$Icepick;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LibraryMaterialItemListingFragment$$Icepick<T extends LibraryMaterialItemListingFragment>
        extends ListingFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.LibraryMaterialItemListingFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves every field untouched, including the parent's.
    if (state == null) {
      return;
    }
    target.grade = H.getParcelable(state, "grade");
    target.userId = H.getInt(state, "userId");
    target.type = H.getString(state, "type");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "grade", target.grade);
    H.putInt(state, "userId", target.userId);
    H.putString(state, "type", target.type);
  }
}
