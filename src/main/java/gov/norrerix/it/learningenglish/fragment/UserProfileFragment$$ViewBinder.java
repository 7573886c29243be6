/*
 * Binds UserProfileFragment to its inflated layout: each required view is looked up by id in
 * source, cast and stored in the matching fragment field, and five views get click listeners that
 * call the fragment's ok, cancel, back, edit and displayDatePickerDialog. The InnerUnbinder
 * created first keeps those five views, so unbind can later remove their listeners and null the
 * fragment's view fields, ending the link between fragment and layout.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;



import gov.norrerix.it.learningenglish.R;

public class UserProfileFragment$$ViewBinder<T extends UserProfileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.switch_gender, "field 'switchGender'");
    target.switchGender = finder.castView(view, R.id.switch_gender, "field 'switchGender'");
    view = finder.findRequiredView(source, R.id.layout_btn_edit, "field 'layoutBtnEdit'");
    target.layoutBtnEdit = finder.castView(view, R.id.layout_btn_edit, "field 'layoutBtnEdit'");
    view = finder.findRequiredView(source, R.id.layout_btn_ok, "field 'layoutBtnOk'");
    target.layoutBtnOk = finder.castView(view, R.id.layout_btn_ok, "field 'layoutBtnOk'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    unbinder.okView = view;
    // DebouncingOnClickListener drops taps that arrive before a previously accepted debounced
    // click has been released, so a fast double tap calls ok once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit, "method 'edit'");
    unbinder.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    // text_edt_dob is also the third entry of textEdts below, so the same view both opens the date
    // picker and shows the chosen date.
    view = finder.findRequiredView(source, R.id.text_edt_dob, "method 'displayDatePickerDialog'");
    unbinder.dobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.displayDatePickerDialog();
      }
    });
    // List order fixes the indices the fragment relies on: 0 first name, 1 last name, 2 date of
    // birth, 3 email, 4 old password, 5 new password, 6 confirm password.
    target.textEdts = Utils.listOf(
        (TextInputEditText) finder.findRequiredView(source, R.id.text_edt_first_name, "field 'textEdts'"), 
        (TextInputEditText) finder.findRequiredView(source, R.id.text_edt_last_name, "field 'textEdts'"), 
        (TextInputEditText) finder.findRequiredView(source, R.id.text_edt_dob, "field 'textEdts'"), 
        (TextInputEditText) finder.findRequiredView(source, R.id.text_edt_email_address, "field 'textEdts'"), 
        (TextInputEditText) finder.findRequiredView(source, R.id.text_edt_old_password, "field 'textEdts'"), 
        (TextInputEditText) finder.findRequiredView(source, R.id.text_edt_new_password, "field 'textEdts'"), 
        (TextInputEditText) finder.findRequiredView(source, R.id.text_edt_confirm_password, "field 'textEdts'"));
    return unbinder;
  }

  /**
   * Subclasses may override this to return their own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserProfileFragment> implements Unbinder {
    private T target;

    View okView;
    View cancelView;
    View backView;
    View editView;
    View dobView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear more; the listener objects hold the target, so removing
     * them from the stored views drops that reference.
     */
    protected void unbind(T target) {
      target.imgAvatar = null;
      target.switchGender = null;
      target.layoutBtnEdit = null;
      target.layoutBtnOk = null;
      target.layoutMain = null;
      okView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
      backView.setOnClickListener(null);
      editView.setOnClickListener(null);
      dobView.setOnClickListener(null);
      target.textEdts = null;
    }
  }
}
