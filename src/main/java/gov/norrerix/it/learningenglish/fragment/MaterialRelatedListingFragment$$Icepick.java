/*
 * Saves and restores the fragment's materialId in a Bundle, chaining to the parent saver so
 * inherited state is handled too; save writes the parent state first, and restore reads the id
 * before the parent state.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import com.norneren.core.fragment.ListingFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialRelatedListingFragment$$Icepick<T extends MaterialRelatedListingFragment> extends ListingFragment$$Icepick<T> {

  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialRelatedListingFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the fields are left unchanged and the parent
    // restore is skipped too.
    if (state == null) return;
    target.materialId = H.getInt(state, "materialId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "materialId", target.materialId);
  }

}
