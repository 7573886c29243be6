/*
 * Saves and restores the fragment's email field through a Bundle using Icepick. save lets the
 * superclass write first and then stores email under the "email" key, scoped by the prefix given
 * to the Helper. restore reads email back before passing the bundle to the superclass.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserResetPasswordFragment$$Icepick<T extends gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state, restore leaves email unchanged and skips the superclass as well.
    if (state == null) return;
    target.email = H.getString(state, "email");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "email", target.email);
  }
}
