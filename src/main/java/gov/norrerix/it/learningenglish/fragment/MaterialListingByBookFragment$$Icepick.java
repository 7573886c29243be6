/*
 * Copies the fragment's book and type fields into a Bundle when state is saved and reads them back
 * on restore. It chains to the parent listing helper, so inherited fields travel in the same
 * Bundle.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import com.norneren.core.fragment.ListingFragment$$Icepick;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialListingByBookFragment$$Icepick<T extends MaterialListingByBookFragment> extends ListingFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialListingByBookFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so restore returns before the parent restore runs.
    if (state == null) return;
    target.book = H.getParcelable(state, "book");
    target.type = H.getString(state, "type");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "book", target.book);
    H.putString(state, "type", target.type);
  }
}
