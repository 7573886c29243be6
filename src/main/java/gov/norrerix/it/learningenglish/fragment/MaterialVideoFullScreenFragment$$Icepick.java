/*
 * Saves the fragment's video configuration as a Parcelable into a state Bundle and restores it,
 * keyed by field name through a helper built with this class's name. save writes the superclass
 * state first, restore reads the field first and does nothing for a null Bundle.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialVideoFullScreenFragment$$Icepick<T extends MaterialVideoFullScreenFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H
      = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialVideoFullScreenFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.video = H.getParcelable(state, "video");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "video", target.video);
  }
}
