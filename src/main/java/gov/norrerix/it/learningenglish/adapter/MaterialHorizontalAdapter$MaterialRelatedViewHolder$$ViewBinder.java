/*
 * Binds a related-material row holder. It stores the cover image, title and clear-button views on
 * the holder, and attaches a click handler to the clear button that calls the holder's remove
 * method. The unbinder keeps its own reference to the clear button, so unbind can detach that
 * handler while nulling the holder's fields. Like the other unbinders, it can run only once.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialHorizontalAdapter$MaterialRelatedViewHolder$$ViewBinder<T extends MaterialHorizontalAdapter.MaterialRelatedViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.img_clear, "field 'actionClearView' and method 'remove'");
    target.actionClearView = finder.castView(view, R.id.img_clear, "field 'actionClearView'");
    // The unbinder's own copy survives even if the holder's field is changed later, so the
    // listener is removed from the view it was set on.
    unbinder.clearView = view;
    // Repeated taps are debounced before remove() runs. target is final so the anonymous listener
    // can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.remove();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MaterialHorizontalAdapter.MaterialRelatedViewHolder> implements Unbinder {
    private T target;

    View clearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgCover = null;
      target.tvCourseTitle = null;
      clearView.setOnClickListener(null);
      target.actionClearView = null;
    }
  }
}
