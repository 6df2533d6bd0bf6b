package com.branotor.facial.siteattendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1, sign in: the login screen against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestCase {

    @Test
    public void signInOpensHomeAndRemembersTheCredentials() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edt_user_name, "A1003");
        type(login, R.id.edt_password, "Operator@123");
        ((CheckBox) login.findViewById(R.id.saveLoginCheckBox)).setChecked(true);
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
        waitFor("the server's message", () -> "Invalid user name or password".equals(snackbar(login)));
    }

    @Test
    public void captchaAfterThreeFailuresGoesWithTheNextLogin() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edt_user_name, "A1002");
        type(login, R.id.edt_password, "wrong");
        View captcha = login.findViewById(R.id.layout_captcha);
        for (int failure = 1; failure <= 3; failure++) {
            login.findViewById(R.id.btn_login).performClick();
            if (failure < 3) {
                waitFor("failure " + failure, () -> snackbar(login) != null);
                assertEquals(View.GONE, captcha.getVisibility());
            }
        }
        ImageView image = login.findViewById(R.id.img_captcha);
        waitFor("the captcha image", () -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, captcha.getVisibility());

        type(login, R.id.edt_password, "Super@123");
        type(login, R.id.edt_captcha, SERVER.lastCaptcha());
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(launchStarted(LandingActivity.class));
    }
}
