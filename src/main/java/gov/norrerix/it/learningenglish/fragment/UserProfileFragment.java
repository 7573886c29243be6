/*
 * Shows one user's profile loaded by id, and lets the user switch the form into edit mode to
 * change name, date of birth, gender, avatar and password. Data flows from getUserByIdUsecase into
 * onDataRequestReceived, then bindContent fills values and the seven text fields; attemptToUpdate
 * reads the fields back, validates them, and starts the change-password and edit-user requests.
 * Before each upload, edit or password request, a DaggerUserComponent whose UserModule carries
 * that request's inputs is built and injects this fragment. requestChangePassword links the two
 * requests so one waiting dialog and one exit from edit mode cover both.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norneren.core.helper.UIHelper;
import com.norneren.core.helper.Utils;
import com.norneren.core.helper.ValidationHelper;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import gov.norrerix.it.domain.ChangePasswordUsecase;
import gov.norrerix.it.domain.EditUserUsecase;
import gov.norrerix.it.domain.GetUserByIdUsecase;
import gov.norrerix.it.domain.UploadFileUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerUserComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.UserModule;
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

/**
 * Fragment is for displaying user's profile.
 */
public class UserProfileFragment extends AvatarFragment<User> implements DatePickerDialog.OnDateSetListener {
    public static final String ARG_USER_ID = "arg-user-id";
    // the email field (index 3) is never enabled
    static final ButterKnife.Setter<View, Boolean> ENABLED = (view, value, index) -> {
        // Disabling applies to all seven fields; enabling skips index 3. For value true at index 3
        // the test is false || false, so setEnabled is not called.
        if (index != 3 || !value)
            view.setEnabled(value);
    };
    /**
     * Sets each text field to the entry at its own index, so the array must have at least as many
     * entries as textEdts.
     */
    static final ButterKnife.Setter<TextInputEditText, String[]> VALUES = setValuesForTextViews();
    public static final String TAG_DATE_PICK = "tag-date-pic";

    @BindView(R.id.img_avatar) CircleImageView imgAvatar;
    @BindView(R.id.switch_gender) SwitchButton switchGender;
    @BindViews({R.id.text_edt_first_name, R.id.text_edt_last_name, R.id.text_edt_dob, R.id.text_edt_email_address,
            R.id.text_edt_old_password, R.id.text_edt_new_password, R.id.text_edt_confirm_password})
    List<TextInputEditText> textEdts;
    @BindView(R.id.layout_btn_edit) PercentRelativeLayout layoutBtnEdit;
    @BindView(R.id.layout_btn_ok) PercentRelativeLayout layoutBtnOk;
    @BindView(R.id.layout_main) LinearLayout layoutMain;
    @Inject EditUserUsecase editUserUsecase;
    @Inject ChangePasswordUsecase changePasswordUsecase;
    /**
     * Seven slots in textEdts order, filled by bindContent and applied to the fields through
     * VALUES.
     */
    @State String[] values = new String[7];
    @State boolean viewsEnabled;
    @State boolean requestChangePassword;
    @State User user;
    @State String newPwd;
    @State String oldPwd;
    @State int userId;

    Subscription changePwdUsecaseSubscription;
    Subscription editUserUsecaseSubscription;
    @Inject UploadFileUsecase uploadFileUsecase;
    Subscription uploadFileSubscription;
    @Inject GetUserByIdUsecase getUserByIdUsecase;

    /**
     * The id goes in the arguments so onCreate can read it back, including after the system
     * recreates the fragment.
     */
    public static UserProfileFragment newInstance(int userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userId keeps its current value.
        if (getArguments() != null) {
            userId = getArguments().getInt(ARG_USER_ID);
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_profile, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplies the stored edit mode to the new views; a user already held, from saved state
        // or an earlier load, fills the form at once.
        enabledViews(viewsEnabled);
        if (user != null)
            bindContent(user);
    }

    @Override protected View getMainView() {
        return layoutMain;
    }

    @Override
    protected void onErrorRefresh() {
        setTextMsg(getString(R.string.error_msg_sth_went_wrong));
    }

    /**
     * Requests still running when the screen stops go on, so their results close the waiting
     * dialog; they are dropped only here.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (editUserUsecaseSubscription != null && !editUserUsecaseSubscription.isUnsubscribed())
            editUserUsecaseSubscription.unsubscribe();

        if (changePwdUsecaseSubscription != null && !changePwdUsecaseSubscription.isUnsubscribed())
            changePwdUsecaseSubscription.unsubscribe();

        if (uploadFileSubscription != null && !uploadFileSubscription.isUnsubscribed())
            uploadFileSubscription.unsubscribe();
    }

    @Override protected CircleImageView getAvatarImageView() {
        return imgAvatar;
    }

    @Override protected boolean getDefaultNetworkRequested() {
        return true;
    }

    @Override public boolean getShownToolbar() {return true;}

    @Override protected Fragment getHostFragment() {return this;}

    /**
     * Stores the server path of the uploaded file as the user's avatar before handing the user to
     * the parent's success handling.
     */
    final void onUploadFileSuccess(ServerFile serverFile) {
        user.setAvatar(serverFile.getPath());
        onUploadImageSuccess(user);
    }

    final void onUploadFileFailed(Throwable throwable) {
        // A failed upload shows its own message before the parent's failure handling runs.
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_upload_file_failed).show();
        onUploadImageFailed(throwable);
    }

    /**
     * The file path reaches the upload use case only through the UserModule of a freshly built
     * component, so injection must precede execute.
     */
    private void askToUploadFile(String filePath) {
        UserModule userModule = new UserModule();
        userModule.setFilePath(filePath);
        DaggerUserComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .userModule(userModule).contextModule(new ContextModule(getContext()))
                .build().inject(this);

        uploadFileSubscription = uploadFileUsecase.execute()
                .subscribe(this::onUploadFileSuccess, this::onUploadFileFailed);
    }

    @Override protected void uploadPhoto(String file) {
        askToUploadFile(file);
    }

    /**
     * Updates both the image view and the held user, so the user later passed to UserModule(user)
     * carries the new link.
     */
    @Override protected void onSuccessUploadAvatar(String link) {
        Utils.setImageUrl(getAvatarImageView(), link);
        user.setAvatar(link);
    }

    @Override protected void onDataRequestCreated() {
        // Builds the component with UserModule(userId), which supplies the getUserByIdUsecase
        // returned by getUseCaseSingle; userId must already be set by onCreate.
        initializeDependencyInjector();
    }

    @Override public void onDataRequestReceived(List<User> responses) {

    }

    @Override public void onDataRequestReceived(User response) {
        // A null response leaves the previous user and the form untouched.
        if (response != null) {
            user = response;
            bindContent(response);
        }
    }

    @Override public void onDataRequestError(Throwable throwable) {

    }

    @Override public Usecase<User> getUseCaseSingle() {
        return getUserByIdUsecase;
    }

    @Override public Usecase<List<User>> getUseCaseList() {
        // Only the single-user request is used; no list use case is supplied.
        return null;
    }

    @OnClick(R.id.btn_ok) void ok() {
        attemptToUpdate();
    }

    /**
     * Leaves edit mode without resetting the field texts, so typed edits stay visible.
     */
    @OnClick(R.id.btn_cancel) void cancel() {
        enabledViews(false);
    }

    @OnClick(R.id.btn_back) void back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_edit) void edit() {
        enabledViews(true);
    }

    private static ButterKnife.Setter<TextInputEditText, String[]> setValuesForTextViews() {
        return (view, strings, index) -> view.setText(strings[index]);
    }

    private void initializeDependencyInjector() {
        DaggerUserComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(getContext()))
                .userModule(new UserModule(userId))
                .build().inject(this);
    }

    /**
     * When a password change is running, its dialog is already showing, so no second one is
     * opened.
     */
    private void askForUserEdit() {
        if (!requestChangePassword) {
            requestingDialog = UIHelper.createWaitingDialog(getContext(), R.string.msg_requesting);
            requestingDialog.show();
        }
        // The component is rebuilt around the current user, already updated by attemptToUpdate, so
        // editUserUsecase is built for those values.
        DaggerUserComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(getContext()))
                .userModule(new UserModule(user))
                .build().inject(this);
        editUserUsecaseSubscription = editUserUsecase.execute()
                .subscribe(this::onEditUserSuccess, this::onEditUserFailed);
    }

    private void askForChangePassword() {
        // userId and both passwords go into the module, so oldPwd and newPwd must be read from the
        // fields first.
        requestingDialog = UIHelper.createWaitingDialog(getContext(), R.string.msg_requesting);
        requestingDialog.show();
        DaggerUserComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(getContext()))
                .userModule(new UserModule(userId, newPwd, oldPwd))
                .build().inject(this);
        changePwdUsecaseSubscription = changePasswordUsecase.execute()
                .subscribe(this::onChangePwdSuccess, this::onChangePwdFailed);
    }

    final void onEditUserSuccess(User user) {
        // Refills the form from the returned user; when a password change is also pending, closing
        // the dialog and leaving edit mode are left to onChangePwdSuccess.
        bindContent(user);
        if (!requestChangePassword) { // if not due to change password
            UIHelper.createSnackBar(getMainView(), R.string.msg_success).show();
            dismissRequestingDialog();
            enabledViews(false);
        }
    }

    final void onEditUserFailed(Throwable throwable) {
        dismissRequestingDialog();
        // handleErrorMessage may give null, in which case only the dialog is closed.
        Message error = KizunaService.handleErrorMessage(throwable);
        if (error != null)
            UIHelper.createSnackBar(getMainView(), error.getMessage()).show();
    }

    final void onChangePwdSuccess(Message response) {
        UIHelper.createSnackBar(getMainView(), response.getMessage()).show();
        dismissRequestingDialog();
        // Clearing the flag ends the combined request, so the next save shows its own dialog.
        requestChangePassword = false;
        enabledViews(false);
    }

    final void onChangePwdFailed(Throwable throwable) {
        dismissRequestingDialog();
        Message error = KizunaService.handleErrorMessage(throwable);
        if (error != null)
            UIHelper.createSnackBar(getMainView(), error.getMessage()).show();
    }

    private void bindContent(User user) {
        Utils.setImageUrl(getAvatarImageView(), user.getAvatar());
        // Fills values in textEdts order; the new and confirm password slots are emptied, so
        // attemptToUpdate sees no password change unless the user types one.
        values[0] = user.getFirst_name();
        values[1] = user.getLast_name();
        values[2] = user.getDob();
        values[3] = user.getEmail();
        values[4] = String.valueOf(123456); // hide password value
        values[5] = "";
        values[6] = "";
        // Checked means male, matched ignoring case; a null gender shows unchecked, so saving then
        // writes Female.
        switchGender.setChecked(user.getGender() != null && user.getGender().equalsIgnoreCase("male"));
        ButterKnife.apply(textEdts, VALUES, values);

        visibleMainScreen(true);
    }

    private void enabledViews(boolean enabled) {
        imgAvatar.setEnabled(enabled);
        ButterKnife.apply(textEdts, ENABLED, enabled);
        // Edit mode shows the OK bar and hides the Edit bar; viewsEnabled records the mode so
        // onViewCreated can reapply it.
        layoutBtnEdit.setVisibility(enabled ? View.GONE : View.VISIBLE);
        layoutBtnOk.setVisibility(enabled ? View.VISIBLE : View.GONE);
        switchGender.setEnabled(enabled);
        viewsEnabled = enabled;
    }

    @OnClick(R.id.text_edt_dob) void displayDatePickerDialog() {
        DatePickerDialog datePickerDialog = UIHelper.createDatePickerDialog(this);
        Calendar c = Calendar.getInstance();
        // The picker bounds years only: the latest year that can be picked is this one.
        datePickerDialog.setYearRange(datePickerDialog.getMinYear(), c.get(Calendar.YEAR));
        datePickerDialog.setVibrate(false);
        datePickerDialog.show(getFragmentManager(), TAG_DATE_PICK);
    }

    /**
     * Reads all fields, then runs two separate checks: name errors block only the profile edit,
     * password errors block only the password change. For example, a valid new password with a
     * blank first name sends the password change but no edit.
     */
    void attemptToUpdate() {
        boolean verified = true, changedPwd = true;
        oldPwd = textEdts.get(4).getText().toString();
        newPwd = textEdts.get(5).getText().toString();
        String confirmPwd = textEdts.get(6).getText().toString();
        String firstName = textEdts.get(0).getText().toString();
        String lastName = textEdts.get(1).getText().toString();
        String dob = textEdts.get(2).getText().toString();
        String gender = switchGender.isChecked() ? "Male" : "Female";

        if (!ValidationHelper.validateName(firstName)) {
            verified &= false;
            textEdts.get(0).setError(getString(R.string.error_msg_name));
        }
        if (!ValidationHelper.validateName(lastName)) {
            verified &= false;
            textEdts.get(1).setError(getString(R.string.error_msg_name));
        }
        // Both empty means no password change; filling only the confirm field still counts as a
        // request and goes through validation.
        if (newPwd.equalsIgnoreCase("") && confirmPwd.equalsIgnoreCase("")) {
            requestChangePassword = false; // dont ask for changing password
        } else {
            if (!ValidationHelper.validatePwd(newPwd)) {
                changedPwd &= false;
                textEdts.get(5).setError(getString(R.string.error_msg_pwd));
            }
            if (!ValidationHelper.validateConfirmPwd(newPwd, confirmPwd)) {
                changedPwd &= false;
                textEdts.get(6).setError(getString(R.string.error_msg_confirm_pwd));
            }
            if (changedPwd) askForChangePassword();
            // Must be set before askForUserEdit below, so that call sees whether a password change
            // is in progress.
            requestChangePassword = changedPwd;
        }

        if (verified) {
            // The held user is updated in place, then askForUserEdit passes it to UserModule.
            user.setFirst_name(firstName);
            user.setLast_name(lastName);
            user.setDob(dob);
            user.setGender(gender);
            askForUserEdit();
        }
    }

    @Override public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based, hence month + 1; the text is day-month-year without
        // zero padding, and Locale.ENGLISH keeps the digits ASCII.
        textEdts.get(2).setText(String.format(Locale.ENGLISH, "%d-%d-%d", day, month + 1, year));
    }
}
