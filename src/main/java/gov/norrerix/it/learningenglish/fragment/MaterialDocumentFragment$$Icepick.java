/*
 * Saves the document fragment's Parcelable material into a Bundle and reads it back, under a key
 * built from this class's name and the field name. The parent's state is written before it and
 * restored after it.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import gov.norrerix.it.model.entities.Material;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialDocumentFragment$$Icepick<T extends MaterialDocumentFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialDocumentFragment$$Icepick.", BUNDLERS);

  /**
   * A null Bundle restores nothing, leaving material unchanged.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.material = H.getParcelable(state, "material");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "material", target.material);
  }
}
