/*
 * Keeps the fragment's material and generatedUrl fields across recreation by writing them to a
 * Bundle on save and reading them back on restore.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialDetailFragment$$Icepick<T extends MaterialDetailFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialDetailFragment$$Icepick.", BUNDLERS);

  /**
   * A null Bundle means there is no saved state, so the fields keep whatever onCreate set.
   * Otherwise both fields are read before the superclass restores its own state.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.material = H.getParcelable(state, "material");
    target.generatedUrl = H.getString(state, "generatedUrl");
    super.restore(target, state);
  }

  /**
   * Superclass state goes in first, then the two fields under the same keys that restore reads.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "material", target.material);
    H.putString(state, "generatedUrl", target.generatedUrl);
  }
}
