/*
 * Copies the profile screen's saved fields (user, field texts, id, entered passwords and two
 * flags) into a Bundle and back, under keys the helper H builds from the class-name prefix plus
 * each field name, and chains to AvatarFragment$$Icepick for the parent's fields.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserProfileFragment$$Icepick<T extends gov.norrerix.it.learningenglish.fragment.UserProfileFragment> extends gov.norrerix.it.learningenglish.fragment.AvatarFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.UserProfileFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle the target keeps its field initial values, and the parent restore is
    // skipped as well.
    if (state == null) {
      return;
    }
    target.user = H.getParcelable(state, "user");
    target.values = H.getStringArray(state, "values");
    target.userId = H.getInt(state, "userId");
    target.oldPwd = H.getString(state, "oldPwd");
    target.newPwd = H.getString(state, "newPwd");
    target.viewsEnabled = H.getBoolean(state, "viewsEnabled");
    target.requestChangePassword = H.getBoolean(state, "requestChangePassword");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Parent fields are written first here and read last in restore; both directions use the same
    // key for each field.
    super.save(target, state);
    H.putParcelable(state, "user", target.user);
    H.putStringArray(state, "values", target.values);
    H.putInt(state, "userId", target.userId);
    H.putString(state, "oldPwd", target.oldPwd);
    H.putString(state, "newPwd", target.newPwd);
    H.putBoolean(state, "viewsEnabled", target.viewsEnabled);
    H.putBoolean(state, "requestChangePassword", target.requestChangePassword);
  }
}
