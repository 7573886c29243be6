/*
 * Finds each view of the login layout in the given source, casts it into the matching fragment
 * field, and wires four views to the fragment's login and help methods through click listeners.
 * bind returns an InnerUnbinder that holds the fragment and every view given a listener. Calling
 * unbind on it removes those listeners and nulls the view fields. Each InnerUnbinder can be
 * unbound only once.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class UserLoginFragment$$ViewBinder<T extends UserLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method that needs this view, so any error the
    // finder reports about a missing or mistyped view points at it.
    view = finder.findRequiredView(source, R.id.text_edt_email_address, "field 'textEdtEmailAddress'");
    target.textEdtEmailAddress = finder.castView(view, R.id.text_edt_email_address, "field 'textEdtEmailAddress'");
    view = finder.findRequiredView(source, R.id.text_layout_email_address, "field 'textLayoutEmailAddress'");
    target.textLayoutEmailAddress = finder.castView(view, R.id.text_layout_email_address, "field 'textLayoutEmailAddress'");
    view = finder.findRequiredView(source, R.id.text_edt_password, "field 'textEdtPassword'");
    target.textEdtPassword = finder.castView(view, R.id.text_edt_password, "field 'textEdtPassword'");
    view = finder.findRequiredView(source, R.id.text_layout_password, "field 'textLayoutPassword'");
    target.textLayoutPassword = finder.castView(view, R.id.text_layout_password, "field 'textLayoutPassword'");
    // This view is both a field and a click target, so it is also stored in the unbinder, where
    // unbind can later remove its listener.
    view = finder.findRequiredView(source, R.id.btn_login_facebook, "field 'btnLoginFacebook' and method 'attemptToLoginFb'");
    target.btnLoginFacebook = finder.castView(view, R.id.btn_login_facebook, "field 'btnLoginFacebook'");
    unbinder.btnLoginFacebookView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks, so a double tap starts only one
    // Facebook login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptToLoginFb();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_email, "field 'btnLoginEmail' and method 'attemptToLogin'");
    target.btnLoginEmail = finder.castView(view, R.id.btn_login_email, "field 'btnLoginEmail'");
    unbinder.btnLoginEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptToLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_google_plus, "field 'btnLoginGooglePlus' and method 'attemptToLoginGoogle'");
    target.btnLoginGooglePlus = finder.castView(view, R.id.btn_login_google_plus, "field 'btnLoginGooglePlus'");
    unbinder.btnLoginGooglePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptToLoginGoogle();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword'");
    target.tvForgotPassword = finder.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    // layoutMain is declared as a plain View, so it needs no cast.
    target.layoutMain = view;
    // The help text view is used only for its click method and has no field, so the unbinder's
    // reference is the only place it is kept.
    view = finder.findRequiredView(source, R.id.tv_need_help, "method 'needHelp'");
    unbinder.needHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needHelp();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind, plus the four clickable views, because the fragment holds no
   * field for the help view.
   */
  protected static class InnerUnbinder<T extends UserLoginFragment> implements Unbinder {
    private T target;

    View btnLoginFacebookView;

    View btnLoginEmailView;

    View btnLoginGooglePlusView;

    View needHelpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here and does not
      // touch views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the same order bind set them, and removes each listener before nulling
     * its field. The help view has no field, so only its listener is cleared.
     */
    protected void unbind(T target) {
      target.textEdtEmailAddress = null;
      target.textLayoutEmailAddress = null;
      target.textEdtPassword = null;
      target.textLayoutPassword = null;
      btnLoginFacebookView.setOnClickListener(null);
      target.btnLoginFacebook = null;
      btnLoginEmailView.setOnClickListener(null);
      target.btnLoginEmail = null;
      btnLoginGooglePlusView.setOnClickListener(null);
      target.btnLoginGooglePlus = null;
      target.tvForgotPassword = null;
      target.tvRegister = null;
      target.layoutMain = null;
      needHelpView.setOnClickListener(null);
    }
  }
}
