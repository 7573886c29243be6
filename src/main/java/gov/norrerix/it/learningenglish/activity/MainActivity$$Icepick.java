/*
 * Saves and restores the five @State fields of MainActivity through Icepick, adding them to the
 * Bundle alongside the parent drawer activity's saved values. save writes the parent's values
 * first and then this class's own, while restore reads its own fields first and then hands the
 * Bundle to the parent. The key strings match the field names, and the saved and restored sets of
 * keys match.
 */
package gov.norrerix.it.learningenglish.activity;

import android.os.Bundle;

import com.norneren.core.activity.DrawerActivity$$Icepick;

import gov.norrerix.it.model.entities.Book;
import gov.norrerix.it.model.entities.Grade;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends MainActivity> extends DrawerActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper is built with the class-name prefix and an empty bundler map, so no custom bundlers
   * are registered here.
   */
  private static final Injector.Helper HELPER =
      new Injector.Helper("gov.norrerix.it.learningenglish.activity.MainActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle, the fields keep their initial values: selectedId -1,
    // authenSessionChanged true and isLogin false.
    if (state == null) {
      return;
    }
    target.grade = (Grade) HELPER.getParcelable(state, "grade");
    target.book = (Book) HELPER.getParcelable(state, "book");
    target.selectedId = HELPER.getInt(state, "selectedId");
    target.authenSessionChanged = HELPER.getBoolean(state, "authenSessionChanged");
    target.isLogin = HELPER.getBoolean(state, "isLogin");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putParcelable(state, "grade", target.grade);
    HELPER.putParcelable(state, "book", target.book);
    HELPER.putInt(state, "selectedId", target.selectedId);
    HELPER.putBoolean(state, "authenSessionChanged", target.authenSessionChanged);
    HELPER.putBoolean(state, "isLogin", target.isLogin);
  }
}
