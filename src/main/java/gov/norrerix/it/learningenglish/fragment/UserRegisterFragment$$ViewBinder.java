/*
 * Looks up each required view in the registration layout, casts it into the matching fragment
 * field, and attaches debounced click listeners that call four fragment methods: the date picker,
 * register, the terms toggle and the terms viewer. Those four views are also kept on an
 * InnerUnbinder, which bind returns. Calling its unbind later detaches the listeners and nulls the
 * fields, and it may be called only once.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import gov.norrerix.it.learningenglish.R;

public class UserRegisterFragment$$ViewBinder<T extends UserRegisterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field in the description when the id is
    // absent, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.text_edt_first_name, "field 'textEdtFirstName'");
    target.textEdtFirstName = finder.castView(view, R.id.text_edt_first_name, "field 'textEdtFirstName'");
    view = finder.findRequiredView(source, R.id.text_layout_first_name, "field 'textLayoutFirstName'");
    target.textLayoutFirstName = finder.castView(view, R.id.text_layout_first_name, "field 'textLayoutFirstName'");
    view = finder.findRequiredView(source, R.id.text_edt_last_name, "field 'textEdtLastName'");
    target.textEdtLastName = finder.castView(view, R.id.text_edt_last_name, "field 'textEdtLastName'");
    view = finder.findRequiredView(source, R.id.text_layout_last_name, "field 'textLayoutLastName'");
    target.textLayoutLastName = finder.castView(view, R.id.text_layout_last_name, "field 'textLayoutLastName'");
    view = finder.findRequiredView(source, R.id.text_edt_email_address, "field 'textEdtEmailAddress'");
    target.textEdtEmailAddress = finder.castView(view, R.id.text_edt_email_address, "field 'textEdtEmailAddress'");
    view = finder.findRequiredView(source, R.id.text_layout_email_address, "field 'textLayoutEmailAddress'");
    target.textLayoutEmailAddress = finder.castView(view, R.id.text_layout_email_address, "field 'textLayoutEmailAddress'");
    view = finder.findRequiredView(source, R.id.text_edt_dob, "field 'textEdtDob' and method 'displayDatePickerDialog'");
    target.textEdtDob = finder.castView(view, R.id.text_edt_dob, "field 'textEdtDob'");
    // Kept so unbind can remove the listener later, because the listener captures the target
    // fragment.
    unbinder.dobView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after a
    // handled one, so a quick double tap opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayDatePickerDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.text_layout_dob, "field 'textLayoutDob'");
    target.textLayoutDob = finder.castView(view, R.id.text_layout_dob, "field 'textLayoutDob'");
    view = finder.findRequiredView(source, R.id.switch_gender, "field 'switchGender'");
    target.switchGender = finder.castView(view, R.id.switch_gender, "field 'switchGender'");
    view = finder.findRequiredView(source, R.id.text_edt_password, "field 'textEdtPassword'");
    target.textEdtPassword = finder.castView(view, R.id.text_edt_password, "field 'textEdtPassword'");
    view = finder.findRequiredView(source, R.id.text_layout_password, "field 'textLayoutPassword'");
    target.textLayoutPassword = finder.castView(view, R.id.text_layout_password, "field 'textLayoutPassword'");
    view = finder.findRequiredView(source, R.id.text_edt_confirm_password, "field 'textEdtConfirmPassword'");
    target.textEdtConfirmPassword = finder.castView(view, R.id.text_edt_confirm_password, "field 'textEdtConfirmPassword'");
    view = finder.findRequiredView(source, R.id.text_layout_confirm_password, "field 'textLayoutConfirmPassword'");
    target.textLayoutConfirmPassword = finder.castView(view, R.id.text_layout_confirm_password, "field 'textLayoutConfirmPassword'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'attemptToRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    unbinder.btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptToRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.check_tv_terms, "field 'checkTvTerms' and method 'onTermsChecked'");
    target.checkTvTerms = finder.castView(view, R.id.check_tv_terms, "field 'checkTvTerms'");
    unbinder.checkTvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsChecked();
      }
    });
    // layout_main is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    // tv_terms gets a click handler but no field, so only the unbinder holds a reference to this
    // view.
    view = finder.findRequiredView(source, R.id.tv_terms, "method 'viewTermsAndConditions'");
    unbinder.tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTermsAndConditions();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that carry listeners; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends UserRegisterFragment> implements Unbinder {
    private T target;

    View dobView;

    View btnRegisterView;

    View checkTvTermsView;

    View tvTermsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed as well as fields nulled, because each listener captures the fragment
     * and would otherwise keep it reachable from its view.
     */
    protected void unbind(T target) {
      target.textEdtFirstName = null;
      target.textLayoutFirstName = null;
      target.textEdtLastName = null;
      target.textLayoutLastName = null;
      target.textEdtEmailAddress = null;
      target.textLayoutEmailAddress = null;
      dobView.setOnClickListener(null);
      target.textEdtDob = null;
      target.textLayoutDob = null;
      target.switchGender = null;
      target.textEdtPassword = null;
      target.textLayoutPassword = null;
      target.textEdtConfirmPassword = null;
      target.textLayoutConfirmPassword = null;
      btnRegisterView.setOnClickListener(null);
      target.btnRegister = null;
      target.tvBack = null;
      checkTvTermsView.setOnClickListener(null);
      target.checkTvTerms = null;
      target.layoutMain = null;
      target.imgAvatar = null;
      tvTermsView.setOnClickListener(null);
    }
  }
}
