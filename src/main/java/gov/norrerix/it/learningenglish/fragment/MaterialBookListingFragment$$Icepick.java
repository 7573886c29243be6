/*
 * Copies the listing fragment's state into a Bundle on save and back out on restore: the book
 * list, grade and course ids, type and load-more flag. A helper holds a key prefix and a bundler
 * map. Each field is stored under its own name, so save and restore must use the same keys.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MaterialBookListingFragment$$Icepick<T extends MaterialBookListingFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.MaterialBookListingFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state the fields keep their initial values, such as an empty book list and
    // loadMore true, and the superclass restore is skipped as well.
    if (state == null) {
      return;
    }
    target.books = H.getParcelableArrayList(state, "books");
    target.gradeId = H.getInt(state, "gradeId");
    target.courseId = H.getInt(state, "courseId");
    target.type = H.getString(state, "type");
    target.loadMore = H.getBoolean(state, "loadMore");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "books", target.books);
    H.putInt(state, "gradeId", target.gradeId);
    H.putInt(state, "courseId", target.courseId);
    H.putString(state, "type", target.type);
    H.putBoolean(state, "loadMore", target.loadMore);
  }
}
