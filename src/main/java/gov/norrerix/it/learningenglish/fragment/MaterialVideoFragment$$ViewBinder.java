/*
 * Finds the fragment's video view and video container in the inflated layout by resource id, casts
 * them and assigns them to the fragment's fields. It then returns an unbinder that nulls both
 * fields. The unbinder works once: it drops its target after the first unbind, so a second call
 * throws IllegalStateException.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialVideoFragment$$ViewBinder<T extends gov.norrerix.it.learningenglish.fragment.MaterialVideoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this field description when the id is absent, so a layout
    // without these views cannot be bound.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.layout_video_container, "field 'layoutVideoContainer'");
    target.layoutVideoContainer = finder.castView(view, R.id.layout_video_container, "field 'layoutVideoContainer'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and return an unbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends gov.norrerix.it.learningenglish.fragment.MaterialVideoFragment> implements Unbinder {
    private T target;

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
      target.videoView = null;
      target.layoutVideoContainer = null;
    }
  }
}
