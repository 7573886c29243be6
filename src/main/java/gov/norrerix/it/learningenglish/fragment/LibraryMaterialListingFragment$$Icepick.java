/*
 * Carries LibraryMaterialListingFragment's material type, loaded grades and user id across
 * recreation through the saved Bundle. save writes the parent's state first and then the three
 * fields. restore reads the three fields before passing on to the parent.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LibraryMaterialListingFragment$$Icepick<T extends LibraryMaterialListingFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.LibraryMaterialListingFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing saved, and the three fields keep their current values.
    if (state == null) {
      return;
    }
    // The key strings here must match those written in save, or the field comes back empty.
    target.materialType = H.getString(state, "materialType");
    target.grades = H.getParcelableArrayList(state, "grades");
    target.userId = H.getInt(state, "userId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "materialType", target.materialType);
    H.putParcelableArrayList(state, "grades", target.grades);
    H.putInt(state, "userId", target.userId);
  }
}
