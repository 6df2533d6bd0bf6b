/*
 * Drives the login screen the way a user would: each test launches LoginActivity, fills fields,
 * clicks buttons, then waits on or asserts what the screen shows or starts. A sign-in counts as
 * working only when the landing screen is started. Field checks and server refusals are read from
 * the snackbar text, and the forgot-password path from the dialogs and toasts it brings up.
 * Captcha and OTP values are read back from SERVER, so the test can type exactly what the server
 * issued. askForOtp is the first step of every reset test; each caller then waits itself for the
 * reset dialog or the refusal.
 */
package com.branotor.facial.siteattendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign in and forgot password: the login screen and its dialogs against the server
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestCase {

    @Test
    public void signInOpensHomeAndRemembersTheCredentials() {
        // The box is ticked before the click, so the second launch below can show whether the
        // number and password were saved and filled in again.
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edt_user_name, "A1003");
        type(login, R.id.edt_password, "Operator@123");
        ((CheckBox) login.findViewById(R.id.saveLoginCheckBox)).setChecked(true);
        // With both fields filled, this click signs in; the result is judged only by
        // LandingActivity having been started.
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(launchStarted(LandingActivity.class));

        LoginActivity again = launch(LoginActivity.class, null);
        assertEquals("A1003", text(again.findViewById(android.R.id.content), R.id.edt_user_name));
        assertEquals("Operator@123", text(again.findViewById(android.R.id.content), R.id.edt_password));
    }

    @Test
    public void emptyNumberOrPasswordShowsItsSnackbar() {
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.btn_login).performClick();
        // With both fields empty, the number is checked first, so its snackbar comes up; once a
        // number is typed, the next click gets as far as the password check.
        waitFor("the number's snackbar", () -> "Enter Employee No.".equals(snackbar(login)));
        type(login, R.id.edt_user_name, "A1003");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the password's snackbar", () -> "Enter your Password".equals(snackbar(login)));
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edt_user_name, "A1003");
        type(login, R.id.edt_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The expected text is the server's own reply to a wrong password, shown unchanged in the
        // snackbar.
        waitFor("the server's message", () -> "Invalid user name or password".equals(snackbar(login)));
    }

    @Test
    public void captchaAfterThreeFailuresGoesWithTheNextLogin() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edt_user_name, "A1002");
        type(login, R.id.edt_password, "wrong");
        View captcha = login.findViewById(R.id.layout_captcha);
        // Three clicks with the same wrong password: after the first two a snackbar appears and
        // the captcha area stays GONE; the third is not awaited here, because the captcha image
        // arriving below shows it was handled.
        for (int failure = 1; failure <= 3; failure++) {
            login.findViewById(R.id.btn_login).performClick();
            if (failure < 3) {
                waitFor("failure " + failure, () -> snackbar(login) != null);
                assertEquals(View.GONE, captcha.getVisibility());
            }
        }
        ImageView image = login.findViewById(R.id.img_captcha);
        // The image is awaited before the visibility check, since the captcha area is only
        // expected to show once the third failure has been answered.
        waitFor("the captcha image", () -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, captcha.getVisibility());

        type(login, R.id.edt_password, "Super@123");
        // SERVER.lastCaptcha gives the captcha text it last issued, so this login carries the
        // right answer along with A1002's correct password.
        type(login, R.id.edt_captcha, SERVER.lastCaptcha());
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(launchStarted(LandingActivity.class));
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneSignsIn() {
        // The sign-in at the end uses A1004, so resetting through this number must change that
        // user's password.
        askForOtp(launch(LoginActivity.class, null), "9000000004");
        // The reset dialog is told apart from the number dialog by its OTP field; the latest
        // dialog is looked up again on each check until that field exists.
        waitFor("the reset dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_otp) != null);
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.edt_otp)).setText(SERVER.otpFor("9000000004"));
        ((EditText) reset.findViewById(R.id.edt_password)).setText("NewPass@123");
        ((EditText) reset.findViewById(R.id.edt_confirm_otp)).setText("NewPass@123");
        reset.findViewById(R.id.submit).performClick();
        // Only the alert titled Success marks the reset as done; the new password is then proven
        // by a full sign-in to the landing screen.
        waitFor("the success alert", () -> "Success".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));

        assertNotNull(signIn("A1004", "NewPass@123", LandingActivity.class));
    }

    @Test
    public void resetDialogRefusesAWeakOrMismatchedPassword() {
        askForOtp(launch(LoginActivity.class, null), "9000000004");
        waitFor("the reset dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_otp) != null);
        Dialog reset = ShadowDialog.getLatestDialog();
        EditText password = reset.findViewById(R.id.edt_password);
        EditText confirm = reset.findViewById(R.id.edt_confirm_otp);
        ((EditText) reset.findViewById(R.id.edt_otp)).setText(SERVER.otpFor("9000000004"));
        // The field is first set to a strong value and then to 'abc12'; the error asserted below
        // is the one the field holds after the weak value.
        password.setText("Falcon#88");
        confirm.setText("Falcon#88");
        password.setText("abc12");
        confirm.setText("abc12");
        assertEquals("Password must contain special character,number,upper or lower case letter", password.getError());
        reset.findViewById(R.id.submit).performClick();
        // Submitting the weak pair is answered with the 'Confirm password' toast.
        assertEquals("Confirm password", ShadowToast.getTextOfLatestToast());

        // Two strong but different values isolate the mismatch check from the strength check.
        password.setText("NewPass@123");
        confirm.setText("OtherPass@456");
        reset.findViewById(R.id.submit).performClick();
        assertEquals("Password mismatch", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownNumberOrAWrongOtpShowsFailed() {
        LoginActivity login = launch(LoginActivity.class, null);
        // 9999999999 is unknown to the test server, so the OTP request itself ends in a 'Failed'
        // toast.
        askForOtp(login, "9999999999");
        waitFor("the refusal", () -> "Failed".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the toasts makes the later wait see only the 'Failed' from the wrong OTP, not
        // the one already shown.
        ShadowToast.reset();
        askForOtp(login, "9000000004");
        waitFor("the reset dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_otp) != null);
        Dialog reset = ShadowDialog.getLatestDialog();
        // An OTP has six digits.
        ((EditText) reset.findViewById(R.id.edt_otp)).setText("12");
        ((EditText) reset.findViewById(R.id.edt_password)).setText("NewPass@123");
        ((EditText) reset.findViewById(R.id.edt_confirm_otp)).setText("NewPass@123");
        // A wrong OTP, even with valid matching passwords, ends in the same 'Failed' toast as the
        // unknown number.
        reset.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens "Forgot password?" and sends the number.
     */
    private static void askForOtp(LoginActivity login, String phone) {
        // btn_sign_up opens the number dialog, which must then be the latest dialog for the lookup
        // below to find its field.
        login.findViewById(R.id.btn_sign_up).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email_or_number)).setText(phone);
        // The method returns straight after the submit; it does not wait for any answer.
        dialog.findViewById(R.id.submit).performClick();
    }
}
