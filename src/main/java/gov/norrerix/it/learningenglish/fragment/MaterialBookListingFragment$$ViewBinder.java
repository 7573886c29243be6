/*
 * Looks up the four views the listing fragment needs in its inflated layout, casts each to its
 * field type and stores it on the fragment. It returns an unbinder that later sets those fields
 * back to null. Each bind pairs with one unbind, and the unbinder works only once.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;


import gov.norrerix.it.learningenglish.R;

public class MaterialBookListingFragment$$ViewBinder<T extends MaterialBookListingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field description is passed along so that a missing id is reported against the field it
    // was meant to fill.
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.layout_container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.progress_wheel_footer, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.progress_wheel_footer, "field 'loadMoreView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MaterialBookListingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call on the same unbinder fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the view fields are cleared; fragment state such as books and loadMore stays as it
      // is.
      target.layoutMain = null;
      target.layoutContainer = null;
      target.scrollView = null;
      target.loadMoreView = null;
    }
  }
}
