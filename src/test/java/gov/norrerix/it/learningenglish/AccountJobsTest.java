/*
 * Drives the app's account screens end to end under Robolectric. Each test builds real activities,
 * types into their fields, taps buttons, and then waits until the UI or the stored login reaches
 * the expected state. Requests go to a local server that setUp starts before every test, and the
 * tests also read that server's records over plain HTTP. Helpers in the lower half find pages,
 * views and drawer items, and play the sign-in provider by answering the activities the app
 * starts. The logged-in state is read through Cookies, which logIn seeds by posting to the login
 * endpoint directly.
 */
package gov.norrerix.it.learningenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;

import gov.norrerix.it.domain.CheckEmailUsecase;
import gov.norrerix.it.learningenglish.activity.CropImageActivity;
import gov.norrerix.it.learningenglish.activity.MainActivity;
import gov.norrerix.it.learningenglish.activity.ResetPasswordActivity;
import gov.norrerix.it.learningenglish.activity.UserAuthenticationActivity;
import gov.norrerix.it.learningenglish.activity.UserProfileActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.fragment.UserLoginFragment;
import gov.norrerix.it.learningenglish.fragment.UserProfileFragment;
import gov.norrerix.it.learningenglish.fragment.UserRegisterFragment;
import gov.norrerix.it.learningenglish.fragment.UserResetPasswordFragment;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.injector.components.AppComponent;
import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.entities.User;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs (17-29), each from where a user starts it, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AccountJobsTest {

    /**
     * Runs before every test, so each activity a test builds talks to a server that
     * Host.startServer has already started.
     */
    @Before
    public void setUp() {
        Host.startServer();
    }

    // ----------------------------- jobs -----------------------------

    @Test
    public void logInByEmailFromTheDrawer() {
        // Starts from the main screen so that the drawer item, not a direct Intent, opens the
        // login page.
        MainActivity main = main();
        clickDrawer(main, "Login");
        UserAuthenticationActivity auth = Host.follow(main);
        View login = page(auth, UserLoginFragment.class);
        // Enters invalid input first: an address without a domain and a five-character password,
        // so that both field errors appear at once.
        type(login, R.id.text_edt_email_address, "dara@");
        type(login, R.id.text_edt_password, "12345");
        click(login.findViewById(R.id.btn_login_email));
        // The messages are read from each field's setError text.
        assertEquals("Enter a valid e-mail address.", error(login, R.id.text_edt_email_address));
        assertEquals("Enter a password of at least 6 characters.", error(login, R.id.text_edt_password));
        type(login, R.id.text_edt_email_address, "dara@example.com");
        type(login, R.id.text_edt_password, "secret123");
        click(login.findViewById(R.id.btn_login_email));
        // The login request completes asynchronously, so the test pumps until the screen finishes
        // itself.
        Host.idleUntil(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The server answers this account as user 1, and the app must have saved that user in
        // Cookies.
        assertEquals(1, cookies().getLoginUser().getId_user());
        // The drawer must be open and drawn before its labels can be collected and checked for the
        // user's name and Logout.
        openDrawer(main);
        List<String> drawer = Host.texts(main.getWindow().getDecorView());
        assertTrue(drawer.toString(), drawer.contains("Dara Sok") && drawer.contains("Logout"));
    }

    @Test
    public void logInWithFacebook() {
        UserAuthenticationActivity auth = authen(UserAuthenticationActivity.AUTHEN_TYPE.LOGIN);
        click(page(auth, UserLoginFragment.class).findViewById(R.id.btn_login_facebook));
        // Answers the Facebook login activity the app started, with an account holding an id, a
        // first name and an e-mail.
        signIn(auth, "com.facebook.login.LOGIN", new Intent().putExtra("id", "fb-1001")
                .putExtra("first_name", "Lina").putExtra("email", "lina@example.com"));
        Host.idleUntil(auth::isFinishing);
        // The server knows fb-1001 as user 2, so a stored user 2 means the social login went
        // through.
        assertEquals(2, cookies().getLoginUser().getId_user());
    }

    @Test
    public void logInWithGoogle() {
        UserAuthenticationActivity auth = authen(UserAuthenticationActivity.AUTHEN_TYPE.LOGIN);
        click(page(auth, UserLoginFragment.class).findViewById(R.id.btn_login_google_plus));
        // Answers the Google sign-in activity with only an id and an e-mail.
        signIn(auth, "com.google.android.gms.auth.GOOGLE_SIGN_IN",
                new Intent().putExtra("id", "gplus-2001").putExtra("email", "vuthy@example.com"));
        Host.idleUntil(auth::isFinishing);
        assertEquals("vuthy@example.com", cookies().getLoginUser().getEmail());
        assertEquals(3, cookies().getLoginUser().getId_user());
    }

    @Test
    public void unregisteredSocialAccountOpensTheRegisterPagePrefilled() {
        // Uses a social id the server does not know. Instead of logging in, the app should switch
        // the pager to the register page, filled from the provider's data.
        UserAuthenticationActivity auth = authen(UserAuthenticationActivity.AUTHEN_TYPE.LOGIN);
        click(page(auth, UserLoginFragment.class).findViewById(R.id.btn_login_facebook));
        signIn(auth, "com.facebook.login.LOGIN", new Intent().putExtra("id", "fb-9").putExtra("first_name", "Sok")
                .putExtra("last_name", "Chan").putExtra("birthday", "03/05/2001").putExtra("gender", "male")
                .putExtra("email", "sok@example.com"));
        ViewPager pager = (ViewPager) auth.findViewById(R.id.viewpager);
        // The switch to the register page happens only after the server's answer, so the test
        // waits on the pager's current page.
        Host.idleUntil(() -> pager.getCurrentItem() == UserAuthenticationActivity.AUTHEN_TYPE.REGISTER);
        View register = page(auth, UserRegisterFragment.class);
        assertEquals("Sok", text(register, R.id.text_edt_first_name));
        assertEquals("sok@example.com", text(register, R.id.text_edt_email_address));
        // The provider's "03/05/2001" is month/day/year, and it must show as "5-3-2001" in
        // d-M-yyyy form.
        assertEquals("5-3-2001", text(register, R.id.text_edt_dob));
        // The provider's gender "male" must leave the gender switch checked.
        assertTrue(((android.widget.Checkable) register.findViewById(R.id.switch_gender)).isChecked());
        // Nothing may be stored as logged in until registration completes.
        assertFalse(cookies().isLogin());
    }

    @Test
    public void registerFromTheDrawer() {
        MainActivity main = main();
        clickDrawer(main, "Register");
        UserAuthenticationActivity auth = Host.follow(main);
        View register = page(auth, UserRegisterFragment.class);
        type(register, R.id.text_edt_first_name, "Bopha");
        type(register, R.id.text_edt_last_name, "Meas");
        type(register, R.id.text_edt_email_address, "bopha@example.com");
        type(register, R.id.text_edt_password, "secret456");
        type(register, R.id.text_edt_confirm_password, "secret456");
        // Tapping the switch sets the gender that the server later stores as "Male".
        click(register.findViewById(R.id.switch_gender));
        click(register.findViewById(R.id.text_edt_dob));
        // The date picker opens as a fragment tagged "tag-date-pic", and the test waits until it
        // is attached.
        Host.idleUntil(() -> auth.getSupportFragmentManager().findFragmentByTag("tag-date-pic") != null);
        DatePickerDialog picker = (DatePickerDialog) auth.getSupportFragmentManager().findFragmentByTag("tag-date-pic");
        // The month here is zero-based: 2 means March, so the field must read 5-3-2001.
        picker.onDayOfMonthSelected(2001, 2, 5);
        click(picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done));
        assertEquals("5-3-2001", text(register, R.id.text_edt_dob));
        // The first submit leaves the terms unchecked, so the app should show the terms warning
        // instead of registering.
        click(register.findViewById(R.id.btn_register));
        Host.idleUntil(() -> Host.texts(auth.getWindow().getDecorView()).contains("Please agree to the terms and conditions."));
        click(register.findViewById(R.id.check_tv_terms));
        click(register.findViewById(R.id.btn_register));
        Host.idleUntil(auth::isFinishing);
        User saved = cookies().getLoginUser();
        // The new account is expected as user 4. Its stored JSON is then read back from the server
        // to check the e-mail, date, gender and register type the app sent.
        assertEquals(4, saved.getId_user());
        String stored = get("/api/v1/users/4");
        assertTrue(stored, stored.contains("\"email\":\"bopha@example.com\"") && stored.contains("\"dob\":\"5-3-2001\"")
                && stored.contains("\"gender\":\"Male\"") && stored.contains("\"register_type\":\"email\""));
    }

    @Test
    public void termsAndConditionsShowInADialog() {
        UserAuthenticationActivity auth = authen(UserAuthenticationActivity.AUTHEN_TYPE.REGISTER);
        click(page(auth, UserRegisterFragment.class).findViewById(R.id.tv_terms));
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Terms and conditions"));
        // The dialog's body is a WebView loaded with HTML data, so the check reads what was passed
        // to loadDataWithBaseURL.
        WebView web = find(dialog.getWindow().getDecorView(), v -> v instanceof WebView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>1. The lessons are for personal study only.</p>"));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws IOException {
        logIn();
        UserProfileActivity profileActivity = profile();
        View profile = page(profileActivity, UserProfileFragment.class);
        chooseFromGallery(profile);
        // The crop screen reads the picked file, so the storage permission is granted before that
        // screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The profile started the crop screen for a result. That Intent is replayed into a real
        // CropImageActivity.
        ShadowActivity.IntentForResult cropRequest = shadowOf(profileActivity).getNextStartedActivityForResult();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        // Writes a 40x30 single-colour PNG into app storage; the gallery result below points at
        // this file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the gallery result to the crop screen as if the user had chosen that file.
        shadowOf(crop).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(crop.findViewById(R.id.btn_done));
        assertTrue(crop.isFinishing());
        // Hands the crop screen's result code and Intent back to the profile, which then uploads
        // the image.
        shadowOf(profileActivity).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Host.idleUntil(() -> cookies().getLoginUser().getAvatar() != null);
        String avatar = cookies().getLoginUser().getAvatar();
        // The avatar URL must lie under the server's /files/avatars/, and a GET of its path must
        // return a non-empty body.
        assertTrue(avatar, avatar.startsWith(Host.server.baseUrl() + "/files/avatars/"));
        assertTrue(get(avatar.substring(Host.server.baseUrl().length())).length() > 0);
    }

    @Test
    public void aFullSizeAvatarIsNotKeptInTheSavedState() throws IOException {
        logIn();
        ActivityController<UserProfileActivity> controller = profileController();
        UserProfileActivity profileActivity = controller.get();
        View profile = page(profileActivity, UserProfileFragment.class);
        chooseFromGallery(profile);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Robolectric's BitmapFactory is given this URI's size, so decoding it reports 2000x1500.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(photo), 2000, 1500);
        // Here the started activity's result goes directly to the profile.
        shadowOf(profileActivity).receiveResult(shadowOf(profileActivity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.idleUntil(() -> cookies().getLoginUser().getAvatar() != null);
        Bundle state = new Bundle();
        // saveInstanceState comes after pause and stop, as in an activity's normal life.
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // Flattening the Bundle into a Parcel gives its real size in bytes.
        state.writeToParcel(parcel, 0);
        // a binder transaction, which carries the saved state, holds 1 MB at most
        assertTrue(parcel.dataSize() + " bytes", parcel.dataSize() < 500_000);
    }

    @Test
    public void resetPasswordFromTheLoginPage() {
        UserAuthenticationActivity auth = authen(UserAuthenticationActivity.AUTHEN_TYPE.LOGIN);
        ViewPager pager = (ViewPager) auth.findViewById(R.id.viewpager);
        click(page(auth, UserLoginFragment.class).findViewById(R.id.tv_forgot_password));
        // The forgot-password link switches pages right away, so no waiting is needed before this
        // check.
        assertEquals(UserAuthenticationActivity.AUTHEN_TYPE.RESET, pager.getCurrentItem());
        View reset = page(auth, UserResetPasswordFragment.class);
        // An address without "@" must be refused in the form, with a field error.
        type(reset, R.id.text_edt_email_address, "dara.example.com");
        click(reset.findViewById(R.id.btn_send_code));
        assertEquals("Enter a valid e-mail address.", error(reset, R.id.text_edt_email_address));
        type(reset, R.id.text_edt_email_address, "dara@example.com");
        click(reset.findViewById(R.id.btn_send_code));
        // The confirmation dialog appears only after the server answers, so the test waits for a
        // MaterialDialog with that text.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("A reset code was sent to your e-mail."));
        // Closing the confirmation with its neutral button must bring the pager back to the login
        // page.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL));
        assertEquals(UserAuthenticationActivity.AUTHEN_TYPE.LOGIN, pager.getCurrentItem());
    }

    @Test
    public void profileOpensFromTheDrawerHeader() {
        logIn();
        MainActivity main = main();
        openDrawer(main);
        // Finds the drawer's current-account header by the material drawer library's view id.
        click(find(main.getWindow().getDecorView(), v -> v.getId() == com.mikepenz.materialdrawer.R.id.material_drawer_account_header_current));
        UserProfileActivity profileActivity = Host.follow(main);
        View profile = page(profileActivity, UserProfileFragment.class);
        // The profile loads the user asynchronously, so the test waits for the first name before
        // reading the other fields.
        Host.idleUntil(() -> "Dara".equals(text(profile, R.id.text_edt_first_name)));
        assertEquals("Sok", text(profile, R.id.text_edt_last_name));
        assertEquals("12-5-2003", text(profile, R.id.text_edt_dob));
        assertEquals("dara@example.com", text(profile, R.id.text_edt_email_address));
        // Its menu's reset password opens the reset form on a screen of its own.
        shadowOf(profileActivity).clickMenuItem(R.id.menu_reset_password);
        ResetPasswordActivity reset = Host.follow(profileActivity);
        assertTrue(page(reset, UserResetPasswordFragment.class).findViewById(R.id.btn_send_code).isShown());
    }

    @Test
    public void editProfile() {
        logIn();
        UserProfileActivity profileActivity = profile();
        View profile = page(profileActivity, UserProfileFragment.class);
        click(profile.findViewById(R.id.btn_edit));
        // A single space must count as no name.
        type(profile, R.id.text_edt_first_name, " ");
        click(profile.findViewById(R.id.btn_ok));
        assertEquals("Enter a name.", error(profile, R.id.text_edt_first_name));
        type(profile, R.id.text_edt_first_name, "Daro");
        click(profile.findViewById(R.id.btn_ok));
        Host.idleUntil(() -> Host.texts(profileActivity.getWindow().getDecorView()).contains("Done successfully."));
        // The server's copy shows that the edit was sent, not just shown on screen.
        assertTrue(get("/api/v1/users/1").contains("\"first_name\":\"Daro\""));
    }

    @Test
    public void changePassword() {
        logIn();
        UserProfileActivity profileActivity = profile();
        View profile = page(profileActivity, UserProfileFragment.class);
        click(profile.findViewById(R.id.btn_edit));
        type(profile, R.id.text_edt_old_password, "secret123");
        type(profile, R.id.text_edt_new_password, "newpass1");
        type(profile, R.id.text_edt_confirm_password, "newpass1");
        click(profile.findViewById(R.id.btn_ok));
        // edit mode ends when the password change succeeded
        Host.idleUntil(() -> profile.findViewById(R.id.layout_btn_edit).getVisibility() == View.VISIBLE);
        // Logging in with the new password shows that the change reached the server.
        assertTrue(post("/api/v1/login", "username=dara%40example.com&password=newpass1").contains("\"id_user\":1"));
    }

    @Test
    public void socialLoginEndsWhileTheAppIsInTheBackground() throws IOException {
        // Keeps the controller so the test can stop and restart the login screen in the middle of
        // a request.
        ActivityController<UserAuthenticationActivity> controller = Robolectric.buildActivity(UserAuthenticationActivity.class,
                UserAuthenticationActivity.provideIntent(RuntimeEnvironment.getApplication(), UserAuthenticationActivity.AUTHEN_TYPE.LOGIN)).setup();
        UserAuthenticationActivity auth = controller.get();
        click(page(auth, UserLoginFragment.class).findViewById(R.id.btn_login_google_plus));
        // holdServer keeps the server busy, so the sign-in request is still pending when the
        // activity stops.
        try (Socket busy = holdServer()) {
            signIn(auth, "com.google.android.gms.auth.GOOGLE_SIGN_IN",
                    new Intent().putExtra("id", "gplus-2001").putExtra("email", "vuthy@example.com"));
            controller.pause().stop();
        }
        // Leaving the try block closes the socket and frees the server, and then the activity
        // comes back to the front.
        controller.restart().start().resume();
        Host.idleUntil(auth::isFinishing);
        // The login must still complete after the return and store user 3.
        assertEquals(3, cookies().getLoginUser().getId_user());
    }

    @Test
    public void profileEditEndsWhileTheAppIsInTheBackground() throws IOException {
        // Same pattern as the social test: the profile edit is sent while the server is held busy
        // and the screen is stopped.
        logIn();
        ActivityController<UserProfileActivity> controller = profileController();
        View profile = page(controller.get(), UserProfileFragment.class);
        click(profile.findViewById(R.id.btn_edit));
        type(profile, R.id.text_edt_first_name, "Daro");
        try (Socket busy = holdServer()) {
            click(profile.findViewById(R.id.btn_ok));
            controller.pause().stop();
        }
        controller.restart().start().resume();
        Host.idleUntil(() -> profile.findViewById(R.id.layout_btn_edit).getVisibility() == View.VISIBLE);
        // After the resumed screen handles the result, the latest dialog must be closed, and the
        // edit buttons must be back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOutFromTheDrawer() {
        logIn();
        MainActivity main = main();
        clickDrawer(main, "Logout");
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("Do you want to log out?"));
        // Confirming starts the logout, and the test waits until Cookies reports no login.
        click(confirm.getActionButton(DialogAction.POSITIVE));
        Host.idleUntil(() -> !cookies().isLogin());
        openDrawer(main);
        List<String> drawer = Host.texts(main.getWindow().getDecorView());
        // Once logged out, the drawer must offer Login and Register again, with no Logout.
        assertTrue(drawer.toString(), drawer.contains("Login") && drawer.contains("Register") && !drawer.contains("Logout"));
    }

    @Test
    public void checkEmailUsecaseTellsWhetherTheEmailIsTaken() {
        // Runs the use case outside any screen, with the app's own threads and user repository
        // taken from its component.
        AppComponent app = ((AppController) RuntimeEnvironment.getApplication()).getAppComponent();
        assertEquals("exists", check(app, "dara@example.com"));
        assertEquals("available", check(app, "nobody@example.com"));
    }

    // ----------------------------- host -----------------------------

    private static String check(AppComponent app, String email) {
        // The AtomicReference lets the subscriber store the answer from whatever thread delivers
        // it, and lets the test read it.
        AtomicReference<Message> answer = new AtomicReference<>();
        // subscribe only registers the subscriber; the answer arrives later, so the next step
        // waits for it.
        new CheckEmailUsecase(app.uiThread(), app.executorThread(), email, app.userRepository()).execute()
                .subscribe(answer::set);
        Host.idleUntil(() -> answer.get() != null);
        return answer.get().getMessage();
    }

    static Cookies cookies() {
        // Builds Cookies from the application context on each call, so each check reads what the
        // app has saved.
        return Cookies.newInstance(RuntimeEnvironment.getApplication());
    }

    static void logIn() {
        // Logs in at the server directly and stores the returned user, skipping the login screen.
        // The form encodes "@" as %40.
        cookies().setLoginUser(new Gson().fromJson(post("/api/v1/login", "username=dara%40example.com&password=secret123"), User.class));
    }

    static MainActivity main() {
        // Opens the main screen for the stored grade, fully set up through resume.
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.provideIntent(RuntimeEnvironment.getApplication(), cookies().getGrade())).setup().get();
    }

    /**
     * page is an AUTHEN_TYPE value such as LOGIN or REGISTER, and the pager opens on that page.
     */
    static UserAuthenticationActivity authen(int page) {
        return Robolectric.buildActivity(UserAuthenticationActivity.class,
                UserAuthenticationActivity.provideIntent(RuntimeEnvironment.getApplication(), page)).setup().get();
    }

    static UserProfileActivity profile() {
        return profileController().get();
    }

    /**
     * Opens the profile of user 1, the user logIn stores. It waits for the loaded e-mail, so the
     * fields are filled before a test edits them.
     */
    static ActivityController<UserProfileActivity> profileController() {
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.provideIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        View page = page(controller.get(), UserProfileFragment.class);
        Host.idleUntil(() -> "dara@example.com".equals(text(page, R.id.text_edt_email_address)));
        return controller;
    }

    /** In the profile's edit mode, taps the avatar and picks "Choose from gallery". */
    static void chooseFromGallery(View profile) {
        click(profile.findViewById(R.id.btn_edit));
        click(profile.findViewById(R.id.img_avatar));
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The click goes to the label's parent, the dialog's list row.
        click((View) find(choose.getWindow().getDecorView(), v -> v instanceof TextView
                && "Choose from gallery".equals(((TextView) v).getText().toString())).getParent());
    }

    /** A slow network: the server is busy with a client that never ends its request, until closed. */
    static Socket holdServer() throws IOException {
        // Connects to the server's port and sends an unfinished request line with no newline, so
        // the server keeps waiting. Closing the socket ends the wait.
        Socket busy = new Socket("127.0.0.1", URI.create(Host.server.baseUrl()).getPort());
        busy.getOutputStream().write("GET /".getBytes());
        return busy;
    }

    /** Plays the sign-in provider's screen: returns the account for the sign-in the app started. */
    static void signIn(Activity activity, String action, Intent account) {
        // The next activity started for a result must carry the provider's action. The account
        // Intent is then delivered as that activity's result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, account);
    }

    /** The view of the page of the given type. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first attached fragment of that type. If none matches, the test fails with
        // an AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static String error(View page, int id) {
        CharSequence error = ((TextView) page.findViewById(id)).getError();
        // Gives null when the field shows no error.
        return error == null ? null : error.toString();
    }

    static void openDrawer(Activity activity) {
        DrawerLayout layout = find(activity.getWindow().getDecorView(), v -> v instanceof DrawerLayout);
        layout.openDrawer(GravityCompat.START);
        // Each wait step draws the screen, so the opening slide can advance.
        drawUntil(activity, () -> layout.isDrawerOpen(GravityCompat.START));
    }

    /** Taps the drawer item of that name; the drawer closes. */
    static void clickDrawer(Activity activity, String name) {
        openDrawer(activity);
        DrawerLayout layout = find(activity.getWindow().getDecorView(), v -> v instanceof DrawerLayout);
        View item = find(layout, v -> v instanceof TextView && name.equals(((TextView) v).getText().toString()));
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        click(item);
        // Waits for the drawer to close, since the item's action may start only after that.
        drawUntil(activity, () -> !layout.isDrawerOpen(GravityCompat.START));
    }

    /** The drawer slides only while the screen is drawn. */
    static void drawUntil(Activity activity, BooleanSupplier done) {
        // One 480x1600 bitmap is reused as the drawing target on every step.
        Bitmap screen = Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888);
        Host.idleUntil(() -> {
            activity.getWindow().getDecorView().draw(new Canvas(screen));
            return done.getAsBoolean();
        });
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Predicate<View> test) {
        // Searches depth first, testing the view itself before its children, and returns null when
        // nothing matches.
        if (test.test(view)) return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return (T) found;
            }
        return null;
    }

    static String get(String path) {
        // Sends raw HTTP to the local server to read or set state without going through the app.
        return Host.http("GET", path, null);
    }

    static String post(String path, String form) {
        return Host.http("POST", path, form);
    }
}
