/*
 * Saves and restores BookListingFragment's book, type and books fields in a Bundle, under keys
 * prefixed with this class's name through a shared helper. On save, the parent class state is
 * written first. On restore, these fields are read before the parent state.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;


import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BookListingFragment$$Icepick<T extends BookListingFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("gov.norrerix.it.learningenglish.fragment.BookListingFragment$$Icepick.", BUNDLERS);

  @Override public void restore(final T target, Bundle state) {
    // With no saved bundle, nothing is restored, not even the parent class state.
    if (state == null) {
      return;
    }
    target.book = H.getParcelable(state, "book");
    target.type = H.getString(state, "type");
    target.books = H.getParcelableArrayList(state, "books");
    super.restore(target, state);
  }

  @Override public void save(final T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "book", target.book);
    H.putString(state, "type", target.type);
    H.putParcelableArrayList(state, "books", target.books);
  }
}
