/*
 * Finds the layout_audio_container view in an inflated layout and assigns it to the fragment's
 * field, returning an unbinder that clears the field again. The lookup uses findRequiredView, so a
 * layout without that id makes bind fail instead of leaving the field null.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialAudioFragment$$ViewBinder<T extends MaterialAudioFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_audio_container, "field 'layoutAudioContainer'");
    target.layoutAudioContainer = finder.castView(view, R.id.layout_audio_container, "field 'layoutAudioContainer'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MaterialAudioFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Releasing the view reference lets the layout be freed while the fragment lives on.
      target.layoutAudioContainer = null;
    }
  }
}
