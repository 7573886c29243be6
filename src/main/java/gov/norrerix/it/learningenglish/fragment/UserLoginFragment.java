/*
 * Runs the login screen, which offers email with password, Facebook and Google sign-in. The email
 * path checks the input, stores it in the email and password fields, rebuilds the Dagger component
 * with those values and starts the base class's single-User request. The result of that request
 * comes back through onDataRequestReceived or onDataRequestError. The Facebook and Google paths
 * each build a User from the provider's profile, then askForLoginWithSocial re-injects with it and
 * subscribes to LoginWithSocialUsecase. Outcomes go to the host through the
 * OnAuthenticationListener taken in onAttach. The Facebook callback manager and Google client are
 * created in onCreate, and the later callbacks depend on them.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.helper.ValidationHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import gov.norrerix.it.domain.LoginWithSocialUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.domain.UserLoginUsecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.UserAuthenticationActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerUserComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.UserModule;
import gov.norrerix.it.learningenglish.listener.OnAuthenticationListener;
import gov.norrerix.it.learningenglish.vo.FacebookUser;
import gov.norrerix.it.model.entities.User;

import icepick.State;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Subscription;

/**
 * User is the single-result type the base network fragment requests through getUseCaseSingle.
 */
public class UserLoginFragment extends BaseNetworkFragment<User> {
    /**
     * Failed connections of the Google client are ignored, so no message is shown for them.
     */
    class OnGoogleSignInFailedListener implements GoogleApiClient.OnConnectionFailedListener {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {}
    }

    /**
     * On success, asks the Graph API for the user's profile with the new access token. Cancel and
     * error do nothing, so the screen stays as it was.
     */
    class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {
            Bundle parameters = new Bundle();
            // These field names come back as keys of the JSON that handleSignInResult(JSONObject)
            // maps through Gson.
            parameters.putString("fields", "id,first_name,last_name,birthday,gender,email");

            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                    (jsonObject, graphResponse) -> {
                        // A null profile is dropped, so no waiting dialog opens and no error is
                        // shown.
                        if (jsonObject != null) {
                            handleSignInResult(jsonObject);
                        }
                    });
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {

        }
    }

    /**
     * Matched in onActivityResult to tell the Google sign-in result apart from other results.
     */
    public static final int SIGN_IN_GOOGLE_PLUS_REQUEST_CODE = 100;

    @Inject
    UserLoginUsecase userLoginUsecase;

    @Inject
    LoginWithSocialUsecase loginWithSocialUsecase;

    @BindView(R.id.text_edt_email_address)
    TextInputEditText textEdtEmailAddress;

    @BindView(R.id.text_layout_email_address)
    TextInputLayout textLayoutEmailAddress;

    @BindView(R.id.text_edt_password)
    TextInputEditText textEdtPassword;

    @BindView(R.id.text_layout_password)
    TextInputLayout textLayoutPassword;

    @BindView(R.id.btn_login_facebook)
    Button btnLoginFacebook;

    @BindView(R.id.btn_login_email)
    Button btnLoginEmail;

    @BindView(R.id.btn_login_google_plus)
    Button btnLoginGooglePlus;


    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;

    @BindView(R.id.tv_register)
    TextView tvRegister;

    @BindView(R.id.layout_main)
    View layoutMain;


    @State
    String email;

    @State
    String password;

    @State
    User user;

    /**
     * Created in onCreate. onActivityResult uses it without a null check, so results must not
     * arrive before that.
     */
    private CallbackManager fbCallbackManager = null;
    private FacebookLoginCallback facebookLoginCallback = new FacebookLoginCallback();
    private GoogleApiClient googleApiClient = null;

    private OnGoogleSignInFailedListener onGoogleSignInFailedListener = new OnGoogleSignInFailedListener();
    private OnAuthenticationListener onAuthenticationListener = null;

    /**
     * Kept so that onDestroy can cancel a social login that is still running.
     */
    Subscription loginWithSocialSubscription;
    private MaterialDialog dialog = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook manager, whatever its request code, which lets the
        // login started in attemptToLoginFb reach FacebookLoginCallback.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SIGN_IN_GOOGLE_PLUS_REQUEST_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_login, container, false);
        // Fills the @BindView fields and wires the @OnClick methods through the generated
        // ViewBinder.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is built in onCreate, then connected at each start and disconnected in
        // onStop.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Unsubscribing stops delivery, so the success and failure handlers do not run after the
        // fragment is destroyed.
        if (loginWithSocialSubscription != null
                && !loginWithSocialSubscription.isUnsubscribed()) {
            loginWithSocialSubscription.unsubscribe();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * On success, builds a User tagged with register type "gplus" from the Google account and
     * starts the social login. On failure, only a snackbar is shown.
     */
    void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            user = new User();
            user.setId_social(acct.getId());
            user.setRegister_type("gplus");
            user.setEmail(acct.getEmail());
            // An account with no photo leaves the avatar null instead of calling toString on null.
            user.setAvatar(acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : null);

            askForLoginWithSocial();
        } else {
            onAuthenticationError();
        }
    }

    /**
     * Gson maps the Graph JSON into FacebookUser, which converts itself to a User. Unlike the
     * Google path, there is no failure branch here.
     */
    void handleSignInResult(JSONObject json) {
        FacebookUser facebookUser = new Gson().fromJson(json.toString(), FacebookUser.class);
        this.user = facebookUser.toUser();

        askForLoginWithSocial();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a connected client is disconnected. A social login still running goes on, so its
        // result still closes the waiting dialog; onDestroy drops it.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fbCallbackManager = CallbackManager.Factory.create();

        // requestEmail makes the account carry an email, which handleSignInResult copies into the
        // User.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addOnConnectionFailedListener(onGoogleSignInFailedListener)
                .build();

    }

    /**
     * attemptToLogin calls this right before onDataRequested, so the request uses use cases built
     * from the credentials just entered.
     */
    @Override
    protected void onDataRequestCreated() {
        initDependencyInjector();
    }

    /**
     * The base class uses this as the main view, and error snackbars also attach to it.
     */
    @Override
    protected View getMainView() {
        return layoutMain;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement the listener. A failed cast is rethrown with a message
            // naming the host class.
            onAuthenticationListener = (OnAuthenticationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass().getSimpleName() + " must implement OnAuthenticationListener.");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers the callback on each view creation. fbCallbackManager is already set by then,
        // because onCreate runs first.
        LoginManager.getInstance().registerCallback(fbCallbackManager, facebookLoginCallback);

        if (getActivity() != null) {
            // The host is assumed to be a UserAuthenticationActivity, and any other host fails
            // this cast. The register and forgot-password texts are handed to it as its next and
            // previous buttons.
            UserAuthenticationActivity hostActivity = (UserAuthenticationActivity) getActivity();
            hostActivity.registerNextButton(tvRegister);
            hostActivity.registerPreviousButton(tvForgotPassword);
        }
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
    protected boolean getDefaultNetworkRequested() {
        return false;
    }

    @Override
    protected void onErrorRefresh() {

    }

    /**
     * Each call builds a new component and replaces both injected use cases with ones built from
     * the current email and password.
     */
    private void initDependencyInjector() {
        DaggerUserComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .userModule(new UserModule(email, password))
                .contextModule(new ContextModule(getContext()))
                .build()
                .inject(this);
    }

    @Override
    public void onDataRequestReceived(List<User> responses) {

    }

    /**
     * An email login that succeeds is passed straight to the host.
     */
    @Override
    public void onDataRequestReceived(User response) {
        if (onAuthenticationListener != null) {
            onAuthenticationListener.onSuccess(response);
        }
    }

    @Override
    public void onDataRequestError(Throwable throwable) {
        onAuthenticationError();
    }

    /**
     * This is whichever instance the most recent injection set, and askForLoginWithSocial also
     * replaces it.
     */
    @Override
    public Usecase<User> getUseCaseSingle() {
        return userLoginUsecase;
    }

    @Override
    public Usecase<List<User>> getUseCaseList() {
        return null;
    }

    /**
     * Shown for a failed Google sign-in and for a failed email login request.
     */
    private void onAuthenticationError() {
        UIHelper.createSnackBar(layoutMain, R.string.error_msg_auth).show();
    }

    @OnClick(R.id.btn_login_email)
    void attemptToLogin() {
        // Both checks always run, so an invalid email and an invalid password mark both fields at
        // once, and no request starts.
        boolean verified = true;
        // The values are stored before validation, so they are saved in state even when the checks
        // fail.
        email = textEdtEmailAddress.getText().toString();
        password = textEdtPassword.getText().toString();

        if (!ValidationHelper.validateEmail(email)) {
            textEdtEmailAddress.setError(getString(R.string.error_msg_email));
            verified = false;
        }

        if (!ValidationHelper.validatePwd(password)) {
            textEdtPassword.setError(getString(R.string.error_msg_pwd));
            verified = false;
        }

        if (verified) {
            onDataRequestCreated();
            onDataRequested();
        }
    }

    @OnClick(R.id.btn_login_facebook)
    void attemptToLoginFb() {
        // The result comes back through onActivityResult and fbCallbackManager to
        // FacebookLoginCallback.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.btn_login_google_plus)
    void attemptToLoginGoogle() {
        // The sign-in screen's result returns to onActivityResult with request code 100.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, SIGN_IN_GOOGLE_PLUS_REQUEST_CODE);
    }

    @OnClick(R.id.tv_need_help)
    void needHelp() {
        // Each click builds a new dialog and replaces the stored reference, so onDestroy dismisses
        // only the latest one.
        dialog = createHelpDialog();
        displayDialog();
    }

    private MaterialDialog createHelpDialog() {
        return new MaterialDialog.Builder(getContext())
                .title(R.string.title_need_help_dialog)
                .neutralText(R.string.action_close)
                .build();
    }

    private void displayDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Shows the waiting dialog, re-injects with the social User so LoginWithSocialUsecase uses it,
     * then subscribes. The subscription is cancelled in onDestroy.
     */
    private void askForLoginWithSocial() {
        // The waiting dialog is created once and reused. It is shown only if hidden, so repeated
        // social attempts do not stack dialogs.
        if (requestingDialog == null) {
            requestingDialog = UIHelper.createWaitingDialog(getContext(), R.string.msg_requesting);
        }

        if (!requestingDialog.isShowing()) {
            requestingDialog.show();
        }

        // A component built from UserModule(user) makes LoginWithSocialUsecase act on the User
        // just built, and it also replaces userLoginUsecase.
        DaggerUserComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .userModule(new UserModule(user))
                .contextModule(new ContextModule(getContext()))
                .build()
                .inject(this);

        loginWithSocialSubscription = loginWithSocialUsecase.execute()
                .subscribe(this::onLoginWithSocialSuccess, this::onLoginWithSocialFailed);
    }

    /**
     * Closes the waiting dialog before handing the returned User to the host.
     */
    final void onLoginWithSocialSuccess(User response) {
        dismissRequestingDialog();
        if (onAuthenticationListener != null) {
            onAuthenticationListener.onSuccess(response);
        }
    }

    /**
     * Hands the host the social User that was built earlier, not the error, then closes the
     * waiting dialog.
     */
    final void onLoginWithSocialFailed(Throwable throwable) {

        if (onAuthenticationListener != null) {
            onAuthenticationListener.onLoginWithSocialFailed(user);
        }

        dismissRequestingDialog();
    }


}
