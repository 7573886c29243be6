/*
 * Finds the layout_main and text_error views in an inflated layout and assigns them to the
 * fragment's fields. bind returns an unbinder that clears both fields again. Both lookups use
 * findRequiredView, so a layout lacking either id makes bind fail instead of leaving a null field.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class LibraryMaterialListingFragment$$ViewBinder<T extends LibraryMaterialListingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
    view = finder.findRequiredView(source, R.id.text_error, "field 'textError'");
    target.textError = finder.castView(view, R.id.text_error, "field 'textError'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return an unbinder that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LibraryMaterialListingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Dropping the view references lets the views be freed while the fragment object stays alive.
     */
    protected void unbind(T target) {
      target.layoutMain = null;
      target.textError = null;
    }
  }
}
