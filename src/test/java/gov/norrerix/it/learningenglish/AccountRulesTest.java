/*
 * Robolectric tests for the rules and failure paths beneath the account flows. Some are pure
 * checks of the form validators, the REST error-message mapping and the Facebook profile
 * conversion. The others drive screens where login, registration, the terms link and profile edits
 * meet a server refusal or a stopped server. The screen cases reuse the authen, page, type, click,
 * cookies, logIn, profile, error, get and post helpers of AccountJobsTest. They then wait with
 * Host.idleUntil until the expected text appears anywhere in the window's view tree.
 */
package gov.norrerix.it.learningenglish;

import static gov.norrerix.it.learningenglish.AccountJobsTest.click;
import static gov.norrerix.it.learningenglish.AccountJobsTest.cookies;
import static gov.norrerix.it.learningenglish.AccountJobsTest.page;
import static gov.norrerix.it.learningenglish.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.norneren.core.helper.ValidationHelper;

import gov.norrerix.it.learningenglish.activity.UserAuthenticationActivity;
import gov.norrerix.it.learningenglish.activity.UserProfileActivity;
import gov.norrerix.it.learningenglish.fragment.UserLoginFragment;
import gov.norrerix.it.learningenglish.fragment.UserProfileFragment;
import gov.norrerix.it.learningenglish.fragment.UserRegisterFragment;
import gov.norrerix.it.learningenglish.vo.FacebookUser;
import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.rest.KizunaService;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/**
 * The rules and error paths the account jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() {
        // Runs before every test, so a case that stops the server does not leave the next case
        // without one.
        Host.startServer();
    }

    @Test
    public void validationOfTheFormFields() {
        // A valid e-mail needs text after the '@': both the bare "dara@" and the empty string
        // fail.
        assertTrue(ValidationHelper.validateEmail("dara@example.com"));
        assertFalse(ValidationHelper.validateEmail("dara@"));
        assertFalse(ValidationHelper.validateEmail(""));
        // Six characters pass and five fail, so six is the accepted minimum password length.
        assertTrue(ValidationHelper.validatePwd("123456"));
        assertFalse(ValidationHelper.validatePwd("12345"));
        assertTrue(ValidationHelper.validateConfirmPwd("secret1", "secret1"));
        assertFalse(ValidationHelper.validateConfirmPwd("secret1", "secret2"));
        // Two empty strings match yet are rejected, so the confirm check also demands non-empty
        // input.
        assertFalse(ValidationHelper.validateConfirmPwd("", ""));
        assertTrue(ValidationHelper.validateName("Dara"));
        // A name of only spaces is rejected.
        assertFalse(ValidationHelper.validateName("  "));
    }

    @Test
    public void errorMessagesFromTheServerOrTheNetwork() {
        MediaType json = MediaType.parse("application/json");
        // A JSON error body with a message field yields exactly that message, here for a 409
        // conflict.
        assertEquals("The e-mail is taken", KizunaService.handleErrorMessage(new HttpException(
                Response.error(409, ResponseBody.create(json, "{\"message\":\"The e-mail is taken\"}")))).getMessage());
        // A non-JSON body falls back to the exception's own text, which for Retrofit's
        // HttpException begins with "HTTP 502".
        assertTrue(KizunaService.handleErrorMessage(new HttpException(
                Response.error(502, ResponseBody.create(json, "<html>Bad gateway</html>")))).getMessage().startsWith("HTTP 502"));
        // A failure that is not HTTP, such as a refused connection, keeps its own message.
        assertEquals("Failed to connect", KizunaService.handleErrorMessage(new ConnectException("Failed to connect")).getMessage());
    }

    @Test
    public void facebookAccountBecomesTheSocialUser() {
        // The Facebook JSON is mapped so that id becomes id_social and register_type is
        // "facebook". Gender is capitalised, and the birthday 12/31/1999 becomes 31-12-1999. First
        // and last names are joined with one space.
        User user = new Gson().fromJson("{\"id\":\"fb-7\",\"first_name\":\"Sok\",\"last_name\":\"Chan\","
                + "\"birthday\":\"12/31/1999\",\"gender\":\"female\",\"email\":\"sok@example.com\"}", FacebookUser.class).toUser();
        assertEquals("fb-7", user.getId_social());
        assertEquals("facebook", user.getRegister_type());
        assertEquals("Female", user.getGender());
        assertEquals("31-12-1999", user.getDob());
        assertEquals("Sok Chan", user.getName());
        // With only an id present, the missing birthday and gender come out null rather than
        // failing the conversion.
        User bare = new Gson().fromJson("{\"id\":\"fb-8\"}", FacebookUser.class).toUser();
        assertNull(bare.getDob());
        assertNull(bare.getGender());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheErrorSnackbar() {
        UserAuthenticationActivity auth = AccountJobsTest.authen(UserAuthenticationActivity.AUTHEN_TYPE.LOGIN);
        View login = page(auth, UserLoginFragment.class);
        type(login, R.id.text_edt_email_address, "dara@example.com");
        type(login, R.id.text_edt_password, "wrong-password");
        click(login.findViewById(R.id.btn_login_email));
        // After the test server rejects the password, the snackbar text appears, the auth screen
        // stays open and no login is stored.
        Host.idleUntil(() -> Host.texts(auth.getWindow().getDecorView()).contains("Wrong e-mail or password."));
        assertFalse(auth.isFinishing());
        assertFalse(cookies().isLogin());
    }

    @Test
    public void registerWithATakenEmailShowsTheServerMessage() {
        UserAuthenticationActivity auth = AccountJobsTest.authen(UserAuthenticationActivity.AUTHEN_TYPE.REGISTER);
        View register = page(auth, UserRegisterFragment.class);
        type(register, R.id.text_edt_first_name, "Dara");
        type(register, R.id.text_edt_last_name, "Sok");
        type(register, R.id.text_edt_email_address, "dara@example.com");
        type(register, R.id.text_edt_password, "secret456");
        type(register, R.id.text_edt_confirm_password, "secret456");
        // The terms box is ticked before submitting, so the complete form reaches the server,
        // whose conflict message for an address it already holds must appear on screen.
        click(register.findViewById(R.id.check_tv_terms));
        click(register.findViewById(R.id.btn_register));
        Host.idleUntil(() -> Host.texts(auth.getWindow().getDecorView())
                .contains("The e-mail dara@example.com is already registered"));
        assertFalse(cookies().isLogin());
    }

    @Test
    public void termsThatCannotBeFetchedShowAnError() {
        UserAuthenticationActivity auth = AccountJobsTest.authen(UserAuthenticationActivity.AUTHEN_TYPE.REGISTER);
        // The server is stopped after the auth screen opens but before the terms link is tapped,
        // so only the terms request fails and must show the generic error text.
        Host.server.stop();
        click(page(auth, UserRegisterFragment.class).findViewById(R.id.tv_terms));
        Host.idleUntil(() -> Host.texts(auth.getWindow().getDecorView()).contains("Something went wrong."));
    }

    @Test
    public void anInvalidNewPasswordLeavesTheProfileEditItsOwnFeedback() {
        AccountJobsTest.logIn();
        UserProfileActivity activity = AccountJobsTest.profile();
        View profile = page(activity, UserProfileFragment.class);
        click(profile.findViewById(R.id.btn_edit));
        type(profile, R.id.text_edt_first_name, "Daro");
        // Only the new password is too short; the first name change is still expected to be saved.
        type(profile, R.id.text_edt_new_password, "123");
        type(profile, R.id.text_edt_confirm_password, "123");
        click(profile.findViewById(R.id.btn_ok));
        // Read right after the click, with no wait, so the field error must be set synchronously
        // by the OK handler.
        assertEquals("Enter a password of at least 6 characters.", AccountJobsTest.error(profile, R.id.text_edt_new_password));
        // The rest of the edit still goes through: the success text appears, the edit buttons
        // return and the server holds the new first name.
        Host.idleUntil(() -> Host.texts(activity.getWindow().getDecorView()).contains("Done successfully."));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layout_btn_edit).getVisibility());
        assertTrue(AccountJobsTest.get("/api/v1/users/1").contains("\"first_name\":\"Daro\""));
    }

    @Test
    public void changePasswordWithAWrongOldPasswordShowsTheServerMessage() {
        AccountJobsTest.logIn();
        UserProfileActivity activity = AccountJobsTest.profile();
        View profile = page(activity, UserProfileFragment.class);
        click(profile.findViewById(R.id.btn_edit));
        // No old password is typed, so the server answers with its wrong-old-password message.
        type(profile, R.id.text_edt_new_password, "newpass1");
        type(profile, R.id.text_edt_confirm_password, "newpass1");
        click(profile.findViewById(R.id.btn_ok));
        Host.idleUntil(() -> Host.texts(activity.getWindow().getDecorView()).contains("The old password is not correct"));
        // Logging in afterwards with the original password still returns user 1, proving the
        // password was not changed.
        assertTrue(AccountJobsTest.post("/api/v1/login", "username=dara%40example.com&password=secret123").contains("\"id_user\":1"));
    }
}
