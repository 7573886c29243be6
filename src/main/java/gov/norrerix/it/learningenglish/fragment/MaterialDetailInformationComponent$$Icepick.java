/*
 * Copies the fragment's content string into a Bundle on save and back out on restore, using
 * Icepick's helper with a key made of this class's name plus the field name. The parent injector's
 * state is written before this field on save and restored after it.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialDetailInformationComponent$$Icepick<T extends MaterialDetailInformationComponent> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialDetailInformationComponent$$Icepick.", BUNDLERS);

  /**
   * A null Bundle restores nothing, so content keeps whatever value it already holds.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.content = H.getString(state, "content");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "content", target.content);
  }
}
