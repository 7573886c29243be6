/*
 * Binds the reset-password layout's views to the fragment's fields with ButterKnife and wires the
 * send-code button to attemptToResetPassword. bind looks up each required view in source, casts it
 * into the matching field and returns an InnerUnbinder. That unbinder keeps the button view so its
 * click listener can be removed later. Calling unbind clears every bound field and the listener,
 * then drops the target, so a second unbind fails.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class UserResetPasswordFragment$$ViewBinder<T extends gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, naming the field in the message,
    // so each of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.text_edt_email_address, "field 'textEdtEmailAddress'");
    target.textEdtEmailAddress = finder.castView(view, R.id.text_edt_email_address, "field 'textEdtEmailAddress'");
    view = finder.findRequiredView(source, R.id.text_layout_email_address, "field 'textLayoutEmailAddress'");
    target.textLayoutEmailAddress = finder.castView(view, R.id.text_layout_email_address, "field 'textLayoutEmailAddress'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'attemptToResetPassword'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    unbinder.btnSendCodeView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a burst of taps starts a single reset attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptToResetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_to_login, "field 'tvBackToLogin'");
    target.tvBackToLogin = finder.castView(view, R.id.tv_back_to_login, "field 'tvBackToLogin'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; btnSendCodeView is kept separately so the listener can be
   * removed from the view itself.
   */
  protected static class InnerUnbinder<T extends gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment> implements Unbinder {
    private T target;

    View btnSendCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textEdtEmailAddress = null;
      target.textLayoutEmailAddress = null;
      btnSendCodeView.setOnClickListener(null);
      target.btnSendCode = null;
      target.tvBackToLogin = null;
      target.layoutMain = null;
    }
  }
}
