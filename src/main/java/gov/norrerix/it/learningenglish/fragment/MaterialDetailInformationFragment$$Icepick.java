/*
 * Saves materialId and the Parcelable material of the detail fragment into a Bundle and reads them
 * back, under keys that combine this class's name with each field name. Parent state is written
 * first on save and restored last on restore.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import gov.norrerix.it.model.entities.Material;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialDetailInformationFragment$$Icepick<T extends MaterialDetailInformationFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialDetailInformationFragment$$Icepick.", BUNDLERS);

  /**
   * With a null Bundle nothing is read, so both fields keep their current values.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.materialId = H.getInt(state, "materialId");
    target.material = H.getParcelable(state, "material");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "materialId", target.materialId);
    H.putParcelable(state, "material", target.material);
  }
}
