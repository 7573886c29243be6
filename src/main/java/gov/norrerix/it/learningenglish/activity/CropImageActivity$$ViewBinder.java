/*
 * Binds the crop screen's views into fields of a CropImageActivity and gives five buttons
 * debounced click listeners that call the activity's action methods. bind looks up each view in
 * the source, casts it to its field's type and returns an InnerUnbinder that keeps the button
 * views, which are never stored on the activity. A later unbind call on that object nulls the six
 * view fields and removes the five listeners, after which it refuses a second call.
 */
package gov.norrerix.it.learningenglish.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

import io.togoto.imagezoomcrop.cropoverlay.CropOverlayView;
import io.togoto.imagezoomcrop.photoview.PhotoView;
import io.togoto.imagezoomcrop.photoview.RotationSeekBar;

public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each button can be recorded on it as soon as it is found,
    // because unbind later needs those views to clear their listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text is used only to name the field or method in the error raised when a required
    // view is not in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.crop_overlay, "field 'cropOverlay'");
    target.cropOverlay = finder.castView(view, R.id.crop_overlay, "field 'cropOverlay'");
    view = finder.findRequiredView(source, R.id.tv_move_resize_txt, "field 'tvMoveResizeTxt'");
    target.tvMoveResizeTxt = finder.castView(view, R.id.tv_move_resize_txt, "field 'tvMoveResizeTxt'");
    view = finder.findRequiredView(source, R.id.bar_rotation, "field 'barRotation'");
    target.barRotation = finder.castView(view, R.id.bar_rotation, "field 'barRotation'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    // layoutMain is declared as a plain View, so it is assigned without a cast.
    target.layoutMain = view;
    view = finder.findRequiredView(source, R.id.btn_action_retake_pic, "method 'doTakePhoto'");
    // The activity has no field for this button; the unbinder's reference is the only one kept,
    // and unbind relies on it.
    unbinder.btnActionRetakePic = view;
    // DebouncingOnClickListener routes the tap to doClick only when no other debounced click is
    // pending, so a fast double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTakePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action_from_gallery, "method 'doPickImage'");
    unbinder.btnActionFromGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPickImage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_undo, "method 'undoRotation'");
    unbinder.btnUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undoRotation();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'reset'");
    unbinder.btnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_done, "method 'saveUploadCroppedImage'");
    unbinder.btnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUploadCroppedImage();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype holding more views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CropImageActivity> implements Unbinder {
    private T target;

    View btnActionRetakePic;

    View btnActionFromGallery;

    View btnUndo;

    View btnReset;

    View btnDone;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so unbind works only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference lets the activity be collected even while this unbinder is still
      // held.
      target = null;
    }

    /**
     * Fields are nulled first and listeners removed second; the button fields must be set, which
     * bind always does before it returns.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.ivPhoto = null;
      target.cropOverlay = null;
      target.tvMoveResizeTxt = null;
      target.barRotation = null;
      target.layoutMain = null;

      btnActionRetakePic.setOnClickListener(null);
      btnActionFromGallery.setOnClickListener(null);
      btnUndo.setOnClickListener(null);
      btnReset.setOnClickListener(null);
      btnDone.setOnClickListener(null);
    }
  }
}
