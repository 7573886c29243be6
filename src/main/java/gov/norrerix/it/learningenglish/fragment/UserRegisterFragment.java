/*
 * Runs a sign-up form: on the register click it validates the typed fields, copies them into the
 * user object, injects use cases built around that user, and starts the request through the
 * parent's request flow. A returned user is handed to the host's listener. It also fetches terms
 * text on demand into a WebView dialog, and uploads a picked avatar, storing the returned server
 * path on the user. The user and terms survive recreation through saved state. The host must
 * implement OnAuthenticationListener and, once the view exists, be a UserAuthenticationActivity.
 * Each of the three requests rebuilds the injection component, overwriting every injected field.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.helper.ValidationHelper;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import gov.norrerix.it.domain.TermsAndConditionsUsecase;
import gov.norrerix.it.domain.UploadFileUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.domain.UserRegisterUsecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.UserAuthenticationActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerUserComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.UserModule;
import gov.norrerix.it.learningenglish.listener.OnAuthenticationListener;
import gov.norrerix.it.model.entities.Information;
import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.entities.ServerFile;
import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.rest.KizunaService;

import icepick.State;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Subscription;

public class UserRegisterFragment extends AvatarFragment<User>
    implements DatePickerDialog.OnDateSetListener {

  /**
   * Arguments key under which newInstance stores the user and onCreate reads it back.
   */
  public static final String ARG_USER_OBJ = "arg-user-obj";
  /**
   * Fragment manager tag under which the date picker dialog is shown.
   */
  public static final String TAG_DATE_PICK = "tag-date-pic";
  /**
   * Filled from the arguments in onCreate, from the form in attemptToRegister, and with the avatar
   * path in onUploadFileSuccess.
   */
  @State User user = new User();
  @BindView(R.id.text_edt_first_name) TextInputEditText textEdtFirstName;
  @BindView(R.id.text_layout_first_name) TextInputLayout textLayoutFirstName;
  @BindView(R.id.text_edt_last_name) TextInputEditText textEdtLastName;
  @BindView(R.id.text_layout_last_name) TextInputLayout textLayoutLastName;
  @BindView(R.id.text_edt_email_address) TextInputEditText textEdtEmailAddress;
  @BindView(R.id.text_layout_email_address) TextInputLayout textLayoutEmailAddress;
  @BindView(R.id.text_edt_dob) TextInputEditText textEdtDob;
  @BindView(R.id.text_layout_dob) TextInputLayout textLayoutDob;
  @BindView(R.id.switch_gender) SwitchButton switchGender;
  @BindView(R.id.text_edt_password) TextInputEditText textEdtPassword;
  @BindView(R.id.text_layout_password) TextInputLayout textLayoutPassword;
  @BindView(R.id.text_edt_confirm_password) TextInputEditText textEdtConfirmPassword;
  @BindView(R.id.text_layout_confirm_password) TextInputLayout textLayoutConfirmPassword;
  @BindView(R.id.btn_register) Button btnRegister;
  @BindView(R.id.tv_back) TextView tvBack;
  @BindView(R.id.check_tv_terms) CheckedTextView checkTvTerms;
  @BindView(R.id.layout_main) View layoutMain;
  @BindView(R.id.img_avatar) CircleImageView imgAvatar;
  /**
   * Terms text from the server; null or empty makes viewTermsAndConditions fetch it before showing
   * the dialog.
   */
  @State String terms;
  /**
   * Held so onStop can dismiss it; replaced each time the terms are shown.
   */
  private MaterialDialog dialog = null;
  private OnAuthenticationListener onAuthenticationListener = null;
  /**
   * Starts null and is set only by injection, so getUseCaseSingle returns null until one of the
   * injecting methods has run.
   */
  @Inject UserRegisterUsecase userRegisterUsecase = null;
  @Inject TermsAndConditionsUsecase termsAndConditionsUsecase;
  @Inject UploadFileUsecase uploadFileUsecase;
  /**
   * Both subscriptions are kept only so onDestroy can cancel them.
   */
  Subscription termsAndConditionsSubscription;
  Subscription uploadFileSubscription;

  /**
   * The user travels in the arguments Bundle, so a fragment recreated by the framework still finds
   * it in onCreate.
   */
  public static UserRegisterFragment newInstance(User user) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(ARG_USER_OBJ, user);
    UserRegisterFragment userRegisterFragment = new UserRegisterFragment();
    userRegisterFragment.setArguments(bundle);
    return userRegisterFragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      onAuthenticationListener = (OnAuthenticationListener) context;
    } catch (ClassCastException ex) {
      // Rethrown with a message naming the host class and the interface it lacks.
      throw new ClassCastException(context.getClass().getSimpleName() + " must implement "
          + OnAuthenticationListener.class.getSimpleName());
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      user = getArguments().getParcelable(ARG_USER_OBJ);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_user_register, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getActivity() != null) {
      UserAuthenticationActivity activity = (UserAuthenticationActivity) getActivity();
      // Hands the back text view to the host activity.
      activity.registerPreviousButton(tvBack);
    }
  }

  @Override public void onStop() {
    super.onStop();
    // Dismissing here keeps a terms dialog from staying up after the screen stops.
    dismissDialog();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // This drops the terms request and the avatar upload so their callbacks don't run after
    // destroy.
    if (termsAndConditionsSubscription != null && !termsAndConditionsSubscription.isUnsubscribed()) {
      termsAndConditionsSubscription.unsubscribe();
    }
    if (uploadFileSubscription != null && !uploadFileSubscription.isUnsubscribed()) {
      uploadFileSubscription.unsubscribe();
    }
  }

  @Override protected CircleImageView getAvatarImageView() {
    return imgAvatar;
  }

  @Override protected Fragment getHostFragment() {
    return this;
  }

  /**
   * Called by the parent with the local path of the chosen image.
   */
  @Override protected void uploadPhoto(String imagePath) {
    askToUploadFile(imagePath);
  }

  @Override protected void onSuccessUploadAvatar(String imagePathUploaded) {
    Picasso.with(getContext())
        .load(imagePathUploaded)
        .into(getAvatarImageView());
  }

  final void onUploadFileSuccess(ServerFile file){
    // Only records the server path on user; the image view is updated separately through
    // onSuccessUploadAvatar.
    user.setAvatar(file.getPath());
  }

  final void onUploadFileFailed(Throwable throwable){
    // Shows a snackbar first, then lets the parent react to the failure.
    UIHelper.createSnackBar(getMainView(), R.string.error_msg_upload_file_failed)
        .show();
    onUploadImageFailed(throwable);
  }

  /**
   * Empty because this screen asks for no list; getUseCaseList returns null.
   */
  @Override public void onDataRequestReceived(List<User> userList) {

  }

  @Override public void onDataRequestReceived(User user) {
    // The listener is set in onAttach; before that a result is dropped.
    if (this.onAuthenticationListener != null) {
      this.onAuthenticationListener.onSuccess(user);
    }
  }

  @Override public void onDataRequestError(Throwable throwable) {
    Message message = KizunaService.handleErrorMessage(throwable);
    // Only errors that the service turns into a Message produce a snackbar; any other error is
    // dropped without notice.
    if (message != null) {
      UIHelper.createSnackBar(UserRegisterFragment.this.getMainView(), message.getMessage())
          .show();
    }
  }

  @Override public Usecase<User> getUseCaseSingle() {
    return userRegisterUsecase;
  }

  @Override public Usecase<List<User>> getUseCaseList() {
    return null;
  }

  /**
   * Builds the component around the current user, so it must run after the form values were copied
   * into user.
   */
  private void initDependencyInjector() {
    DaggerUserComponent.builder()
        .appComponent(((AppController) getApplication()).getAppComponent())
        .userModule(new UserModule(user))
        .contextModule(new ContextModule(getContext()))
        .build()
        .inject(UserRegisterFragment.this);
  }

  private void askForTermsAndConditions(){
    // Uses an empty UserModule, and like every injection here it also replaces
    // userRegisterUsecase.
    DaggerUserComponent.builder()
        .appComponent(((AppController) getApplication()).getAppComponent())
        .contextModule(new ContextModule(getContext()))
        .userModule(new UserModule())
        .build()
        .inject(UserRegisterFragment.this);
    // Results come back through the two callbacks below; the subscription is kept for cancellation
    // in onDestroy.
    termsAndConditionsSubscription = termsAndConditionsUsecase.execute()
        .subscribe(
            information -> onTermsAndConditionsSuccess(information),
            throwable -> onTermsAndConditionsFailed(throwable)
        );
  }

  final void onTermsAndConditionsSuccess(Information information){
    // Cached so later views of the terms skip the request.
    terms = information.getText();
  }

  final void onTermsAndConditionsFailed(Throwable throwable){
    Log.d("theara", "Terms request failed", throwable);
  }

  private void askToUploadFile(String imagePath){
    UserModule userModule = new UserModule();
    // The image path reaches the upload use case through the module before injection.
    userModule.setFilePath(imagePath);
    DaggerUserComponent.builder()
        .appComponent(((AppController) getApplication()).getAppComponent())
        .userModule(userModule)
        .contextModule(new ContextModule(getContext()))
        .build()
        .inject(UserRegisterFragment.this);
    uploadFileSubscription = uploadFileUsecase.execute()
        .subscribe(
            file -> onUploadFileSuccess(file),
            throwable -> onUploadFileFailed(throwable)
        );
  }

  @OnClick(R.id.btn_register) void attemptToRegister() {
    // Every check runs even after one fails, so all invalid fields show their errors at once.
    boolean isOkay = true;
    boolean isChecked = checkTvTerms.isChecked();
    String email = textEdtEmailAddress.getText().toString();
    String pwd = textEdtPassword.getText().toString();
    String confirmPwd = textEdtConfirmPassword.getText().toString();
    String firstName = textEdtFirstName.getText().toString();
    String lastName = textEdtLastName.getText().toString();
    String dob = textEdtDob.getText().toString();
    // A checked switch means "Male", unchecked "Female"; bindContent maps back the same way.
    String gender = switchGender.isChecked() ? "Male" : "Female";
    if (!ValidationHelper.validateEmail(email)) {
      textEdtEmailAddress.setError(getString(R.string.error_msg_email));
      isOkay = false;
    }
    if (!ValidationHelper.validatePwd(pwd)) {
      textEdtPassword.setError(getString(R.string.error_msg_pwd));
      isOkay = false;
    }
    if (!ValidationHelper.validateConfirmPwd(pwd, confirmPwd)) {
      textEdtConfirmPassword.setError(getString(R.string.error_msg_confirm_pwd));
      isOkay = false;
    }
    if (!ValidationHelper.validateName(firstName)) {
      textEdtFirstName.setError(getString(R.string.error_msg_name));
      isOkay = false;
    }

    if (!ValidationHelper.validateName(lastName)) {
      textEdtLastName.setError(getString(R.string.error_msg_name));
      isOkay = false;
    }

    // An unticked box shows a snackbar but leaves isOkay alone; the request below needs both
    // flags.
    if(!isChecked){
      UIHelper.createSnackBar(getMainView(), R.string.msg_must_agree_terms).show();
    }

    if (isOkay && isChecked) {
      user.setEmail(email);
      user.setPassword(pwd);
      user.setFirst_name(firstName);
      user.setLast_name(lastName);
      user.setDob(dob);
      user.setGender(gender);
      // Keeps a register type that is already set, for example by bindContent, and falls back to
      // "email" only when it is null or empty.
      if(user.getRegister_type() == null ||
          user.getRegister_type().isEmpty()){
        user.setRegister_type("email");
      }
      // Injection comes first so the registration use case is rebuilt with the user just filled
      // in.
      onDataRequestCreated();
      onDataRequested();
    }
  }

  @OnClick(R.id.text_edt_dob) void displayDatePickerDialog(){
    DatePickerDialog datePicker = UIHelper.createDatePickerDialog(UserRegisterFragment.this);
    Calendar now = Calendar.getInstance();
    // The picker bounds years only: years after this one cannot be picked.
    datePicker.setYearRange(datePicker.getMinYear(), now.get(Calendar.YEAR));
    datePicker.setVibrate(false);
    datePicker.show(getFragmentManager(), TAG_DATE_PICK);
  }

  @OnClick(R.id.check_tv_terms) void onTermsChecked() {
    // CheckedTextView does not toggle itself on click, so the handler flips its state.
    checkTvTerms.setChecked(!checkTvTerms.isChecked());
  }

  @Override protected void onDataRequestCreated() {
    initDependencyInjector();
  }

  @Override protected void onErrorRefresh() {

  }

  /**
   * Snackbars in this fragment are anchored to this view.
   */
  @Override protected View getMainView() {
    return layoutMain;
  }

  @Override public boolean getMainScreenVisibility() {
    return true;
  }

  @Override public boolean getShownToolbar() {
    return true;
  }

  @Override protected boolean getDefaultNetworkRequested() {
    return false;
  }

  @Override public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int dayOfMonth) {
    // The picker's month is zero-based, hence the +1: 5 January 2001 arrives as month 0 and is
    // written "5-1-2001", day first and without zero padding.
    textEdtDob.setText(String.format(Locale.ENGLISH, "%d-%d-%d", dayOfMonth, (month + 1), year));
  }

  @OnClick(R.id.tv_terms) void viewTermsAndConditions() {
    // With no cached text the terms are requested first; otherwise the dialog opens at once.
    if(terms == null || terms.isEmpty()){
      new AsyncTask<Void, Void, Void>(){
        @Override protected Void doInBackground(Void... params) {
          askForTermsAndConditions();
          return null;
        }

        @Override protected void onPostExecute(Void aVoid) {
          super.onPostExecute(aVoid);
          // the terms stay null when the request failed, and the user is told so here, on the
          // main thread
          if (terms != null) {
            dialog = createTermsAndConditionsDialog();
            displayDialog();
          } else {
            UIHelper.createSnackBar(getMainView(), R.string.error_msg_sth_went_wrong).show();
          }
        }
      }.execute();
    } else {
      dialog = createTermsAndConditionsDialog();
      displayDialog();
    }
  }

  /**
   * Builds a new dialog on each call; terms must be non-null because getWebData calls replace on
   * it.
   */
  MaterialDialog createTermsAndConditionsDialog() {
    WebView webView = new WebView(getContext());
    webView.loadDataWithBaseURL(null, getWebData(terms), "text/html", "UTF-8", null);
    return new MaterialDialog.Builder(getContext())
        .title(R.string.title_terms)
        .customView(webView, false)
        .neutralText(R.string.action_close)
        .build();
  }

  /**
   * Does nothing when no dialog has been built yet.
   */
  void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  void displayDialog() {
    if (dialog != null) {
      dialog.show();
    }
  }

  /**
   * Fills the form from an existing user; only the register type and social id are copied into
   * user here, and the other values reach it when attemptToRegister reads the fields back.
   */
  public void bindContent(User result) {
    if(result == null){
      throw new NullPointerException("User cannot be null.");
    }
    textEdtFirstName.setText(result.getFirst_name());
    textEdtLastName.setText(result.getLast_name());
    textEdtEmailAddress.setText(result.getEmail());
    textEdtDob.setText(result.getDob());
    // "male" in any letter case turns the switch on; null or any other value turns it off.
    switchGender.setChecked(result.getGender() != null && result.getGender().equalsIgnoreCase("male"));
    // Stored in the parent's avatar field; a null or empty value skips loading the image.
    avatar = result.getAvatar();
    user.setRegister_type(result.getRegister_type());
    user.setId_social(result.getId_social());
    if (avatar != null && !avatar.isEmpty()) {
      Picasso.with(getContext())
          .load(avatar)
          .into(getAvatarImageView());
    }
  }

  /**
   * Wraps the terms HTML in a page whose viewport width matches the screen. For example, a width
   * of 1080 gives "width=1080, initial-scale=0.65, maximum-scale=1.0". Every "<br>" tag is
   * removed, so "a<br>b" becomes "ab".
   */
  private String getWebData(String content) {
    DisplayMetrics metrics = new DisplayMetrics();
    // Needs an attached activity to read the display size.
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int width = metrics.widthPixels;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("<html>\n")
        .append("    <head>\n")
        .append("            <meta http-equiv=\"content-type\" content=\"text/html;\" charset=\"UTF-8\">\n")
        .append("            <meta name=\"viewport\" content=\"width=")
        .append(width)
        .append(", initial-scale=0.65, maximum-scale=1.0\"\n")
        .append(">")
        .append("    </head>\n")
        .append("    <body>\n");
    stringBuilder.append(content.replace("<br>", ""));
    stringBuilder.append("    </body>\n").append("</html>");
    return stringBuilder.toString();
  }

}
