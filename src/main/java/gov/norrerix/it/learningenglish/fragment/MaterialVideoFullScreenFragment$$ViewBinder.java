/*
 * Finds the full-screen fragment's video view, video container and control bar in the inflated
 * layout by id and assigns them to its fields; the control bar is kept as a plain View with no
 * cast. The returned unbinder nulls all three fields. It drops its target after the first unbind,
 * so a second call throws IllegalStateException.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialVideoFullScreenFragment$$ViewBinder<T extends MaterialVideoFullScreenFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.layout_video_container, "field 'layoutVideoContainer'");
    target.layoutVideoContainer = finder.castView(view, R.id.layout_video_container, "field 'layoutVideoContainer'");
    // The control bar is required as well: a layout without player_controller fails to bind, and
    // the fragment's tap handler relies on this field.
    view = finder.findRequiredView(source, R.id.player_controller, "field 'layoutController'");
    target.layoutController = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MaterialVideoFullScreenFragment> implements Unbinder {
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
      target.layoutController = null;
    }
  }
}
