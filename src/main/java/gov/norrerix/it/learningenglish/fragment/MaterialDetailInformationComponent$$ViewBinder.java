/*
 * Binds the tv_content view from an inflated layout into the fragment's tvContent field and
 * returns an unbinder that clears that field again. bind looks the view up through the Finder with
 * findRequiredView, so a layout without that id fails at bind time, and then casts it to the
 * field's type. The unbinder keeps a reference to the fragment until unbind runs.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialDetailInformationComponent$$ViewBinder<T extends MaterialDetailInformationComponent> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");

    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MaterialDetailInformationComponent> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because the first one nulls target; dropping the reference after
     * clearing means the unbinder no longer holds the fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvContent = null;
    }
  }
}
