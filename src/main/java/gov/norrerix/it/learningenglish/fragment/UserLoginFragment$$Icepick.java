/*
 * Saves and restores the fragment's email, password and user fields in a Bundle, under keys
 * prefixed with this class's name. save writes the superclass state before these fields, and
 * restore reads these fields before handing the bundle to the superclass.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserLoginFragment$$Icepick<T extends UserLoginFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.UserLoginFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the fields keep their current values.
    if (state == null) return;
    target.email = H.getString(state, "email");
    target.password = H.getString(state, "password");
    target.user = H.getParcelable(state, "user");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "email", target.email);
    H.putString(state, "password", target.password);
    H.putParcelable(state, "user", target.user);
  }
}
