/*
 * Copies DrawerActivity's currentDrawerID into a Bundle on save and back onto the activity on
 * restore, keyed under the helper's prefix. Restore returns early on a null bundle, and each step
 * chains to the superclass.
 */
package com.norneren.core.activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"ConstantConditions", "unchecked", "StatementWithEmptyBody"}) public class DrawerActivity$$Icepick<T extends DrawerActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.norneren.core.activity.DrawerActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.currentDrawerID = H.getInt(state, "currentDrawerID");
    super.restore(target, state);
  }
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "currentDrawerID", target.currentDrawerID);
  }
}
