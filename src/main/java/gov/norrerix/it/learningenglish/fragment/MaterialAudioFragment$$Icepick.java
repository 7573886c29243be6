/*
 * Lets MaterialAudioFragment keep its material across recreation. save runs the parent's saving
 * first and then adds the field. restore sets the field before passing on to the parent.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import gov.norrerix.it.model.entities.Material;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores material under one key. The stored value is assumed to be a Material.
 */
public class MaterialAudioFragment$$Icepick<T extends MaterialAudioFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialAudioFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved bundle, material keeps its current value.
    if (state == null) {
      return;
    }
    // Replaces any material set earlier with the saved one, so the restored object wins over the
    // arguments if both apply.
    target.material = H.getParcelable(state, "material");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "material", target.material);
  }
}
