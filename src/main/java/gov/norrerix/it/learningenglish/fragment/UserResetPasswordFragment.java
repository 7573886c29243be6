/*
 * Shows a reset-password form that checks the typed email, sends it through a reset-password use
 * case and reports the outcome. A click on the send button runs attemptToResetPassword. If the
 * email is valid, it builds the Dagger user component with that email and then starts the request
 * handled by BaseNetworkFragment. On success, onDataRequestReceived(Message) opens a dialog whose
 * close button notifies the hosting context through OnAuthenticationListener; a failure shows a
 * snackbar over layoutMain. The email is marked @State for Icepick's save and restore.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.helper.ValidationHelper;

import gov.norrerix.it.domain.ResetPasswordUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.UserAuthenticationActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerUserComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.UserModule;
import gov.norrerix.it.learningenglish.listener.OnAuthenticationListener;
import gov.norrerix.it.model.entities.Message;

import icepick.State;

import java.util.List;

import javax.inject.Inject;

public class UserResetPasswordFragment extends BaseNetworkFragment<Message> {
    // -------- Injectable --------
    @Inject
    ResetPasswordUsecase resetPasswordUsecase;

    // -------- UI Components --------
    @BindView(R.id.text_edt_email_address)
    TextInputEditText textEdtEmailAddress;
    @BindView(R.id.text_layout_email_address)
    TextInputLayout textLayoutEmailAddress;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.tv_back_to_login)
    TextView tvBackToLogin;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    // -------- State --------
    @State
    String email;

    // -------- Misc --------
    OnAuthenticationListener onAuthenticationListener;
    /**
     * Kept in a field so onDestroy can dismiss it; it is replaced on each successful reply.
     */
    MaterialDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement OnAuthenticationListener; otherwise attaching fails with a
        // ClassCastException that names the host's class.
        try {
            onAuthenticationListener = (OnAuthenticationListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(getContext().getClass().getSimpleName() + " must implement OnAuthenticationListener.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_reset_password, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The back-to-login link is shown and handed to the host only under
        // UserAuthenticationActivity; in any other host it keeps the visibility set by the layout.
        if (getActivity() instanceof UserAuthenticationActivity) {
            UserAuthenticationActivity hostActivity = (UserAuthenticationActivity) getActivity();

            if (hostActivity != null) {
                tvBackToLogin.setVisibility(View.VISIBLE);
                hostActivity.registerNextButton(tvBackToLogin);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    protected boolean getDefaultNetworkRequested() {
        return false;
    }

    /**
     * Injection is deferred to this point because UserModule needs the email, which is known only
     * after validation.
     */
    @Override
    protected void onDataRequestCreated() {
        initializeDependencyInjector();
    }

    @Override
    protected View getMainView() {
        return layoutMain;
    }

    @Override
    public boolean getMainScreenVisibility() {
        return true;
    }

    @Override
    public boolean getShownToolbar() {
        return true;
    }

    @Override
    protected void onErrorRefresh() {

    }

    @Override
    public void onDataRequestReceived(List<Message> responses) {

    }

    /**
     * A new success dialog is built and shown for each reply.
     */
    @Override
    public void onDataRequestReceived(Message response) {
        dialog = createSendCodeSuccessful();
        displayDialog();
    }

    @Override
    public void onDataRequestError(Throwable throwable) {
        onSendCodeError();
    }

    /**
     * Null until initializeDependencyInjector has run.
     */
    @Override
    public Usecase<Message> getUseCaseSingle() {
        return resetPasswordUsecase;
    }

    /**
     * Only the single-Message use case is supplied, so there is no list use case.
     */
    @Override
    public Usecase<List<Message>> getUseCaseList() {
        return null;
    }

    @OnClick(R.id.btn_send_code)
    void attemptToResetPassword() {
        boolean verified = true;

        // The field is overwritten before validation, so even an invalid entry becomes the saved
        // state.
        email = textEdtEmailAddress.getText().toString();

        // On a bad address the error is shown on the field, and neither injection nor the request
        // runs.
        if (!ValidationHelper.validateEmail(email)) {
            textEdtEmailAddress.setError(getString(R.string.error_msg_email));
            verified = false;
        }
        // Order matters: injection runs first so that resetPasswordUsecase exists, built with this
        // email, before onDataRequested asks for it.
        if (verified) {
            onDataRequestCreated();
            onDataRequested();
        }
    }

    /**
     * Each call builds a new component and re-injects resetPasswordUsecase, so a later attempt
     * with a different email replaces the earlier use case.
     */
    private void initializeDependencyInjector() {
        DaggerUserComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .userModule(new UserModule(email))
                .contextModule(new ContextModule(getContext()))
                .build().inject(this);
    }

    /**
     * Every error, whatever its cause, leads to the same generic message.
     */
    private void onSendCodeError() {
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_sth_went_wrong).show();
    }

    private MaterialDialog createSendCodeSuccessful() {
        return new MaterialDialog.Builder(getContext())
                .content(R.string.msg_send_code_success)
                .neutralText(R.string.action_close)
                .onNeutral((dialog, action) -> {
                    // Guarded because the listener field is set only in onAttach.
                    if (onAuthenticationListener != null) {
                        onAuthenticationListener.onResetPasswordSuccess();
                    }
                })
                .build();
    }

    private void displayDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * dialog stays null until the first successful reply, so showing or dismissing before then
     * does nothing.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
