/*
 * Wires a content row holder to its views. bind looks up the title text view and the background
 * view by id, stores them in the holder's fields, and returns an unbinder that later clears those
 * same fields. The unbinder works once: a second unbind throws, because its target has already
 * been dropped.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class ContentChoosingAdapter$ContentBaseItemViewHolder$$ViewBinder<T extends ContentChoosingAdapter.ContentBaseItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view makes findRequiredView fail, and the quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.tv_content_title, "field 'tvContentTitle'");
    target.tvContentTitle = finder.castView(view, R.id.tv_content_title, "field 'tvContentTitle'");
    view = finder.findRequiredView(source, R.id.view_content_background, "field 'viewContentBackground'");
    target.viewContentBackground = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ContentChoosingAdapter.ContentBaseItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target is what marks the bindings as cleared for the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.tvContentTitle = null;
      target.viewContentBackground = null;
    }
  }
}
