/*
 * Saves the fragment's user and terms into a Bundle and reads them back, chaining to the parent
 * avatar helper so its fields share the same Bundle; a helper built with this class's name handles
 * the keys.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import gov.norrerix.it.model.entities.User;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserRegisterFragment$$Icepick<T extends UserRegisterFragment> extends AvatarFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.UserRegisterFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so both fields keep their initial values.
    if (state == null) {
      return;
    }
    target.user = H.getParcelable(state, "user");
    target.terms = H.getString(state, "terms");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "user", target.user);
    H.putString(state, "terms", target.terms);
  }
}
