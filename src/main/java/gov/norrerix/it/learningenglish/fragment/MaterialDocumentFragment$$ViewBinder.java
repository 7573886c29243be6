/*
 * Binds the img_cover view into imgCover and wires the img_download view so that a click calls the
 * fragment's onClick. Both lookups use findRequiredView, so a layout missing either id fails at
 * bind time. The download view is kept in the unbinder so that its listener can be removed on
 * unbind.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialDocumentFragment$$ViewBinder<T extends MaterialDocumentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");

    view = finder.findRequiredView(source, R.id.img_download, "method 'onClick'");
    unbinder.downloadView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MaterialDocumentFragment> implements Unbinder {
    private T target;
    /**
     * Kept here because the fragment has no field for this view, and unbind needs it to clear the
     * listener.
     */
    View downloadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listener drops the view's reference to the anonymous listener, which captures
     * target.
     */
    protected void unbind(T target) {
      target.imgCover = null;

      downloadView.setOnClickListener(null);
    }
  }
}
