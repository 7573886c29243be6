/*
 * Saves the fragment's videoUrl and material fields into a state Bundle and reads them back, keyed
 * by field name through a helper built with this class's name. save writes the superclass state
 * first, while restore reads these fields before delegating.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialVideoFragment$$Icepick<T extends MaterialVideoFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H
      = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialVideoFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep their current values.
    if (state == null) return;
    target.videoUrl = H.getString(state, "videoUrl");
    target.material = H.getParcelable(state, "material");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "videoUrl", target.videoUrl);
    H.putParcelable(state, "material", target.material);
  }
}
