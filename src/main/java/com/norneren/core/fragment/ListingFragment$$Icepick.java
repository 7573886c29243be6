/*
 * Saves and restores ListingFragment's stopLoadMore flag and data list in a Bundle, under keys
 * prefixed with this class's name, and chains to the superclass injector.
 */
package com.norneren.core.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ListingFragment$$Icepick<T extends ListingFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H =
      new Injector.Helper("com.norneren.core.fragment.ListingFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the fields keep their defaults.
    if (state == null) {
      return;
    }
    target.stopLoadMore = H.getBoolean(state, "stopLoadMore");
    target.data = (ArrayList) H.getSerializable(state, "data");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "stopLoadMore", target.stopLoadMore);
    // data is stored as a Serializable, so its elements must be serializable for saving to
    // succeed.
    H.putSerializable(state, "data", target.data);
  }
}
