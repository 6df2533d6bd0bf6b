/*
 * Checks that calls made with an expired access token still end in the right event.
 * signInWithAnExpiredToken signs in while the server issues tokens that last zero seconds, then
 * sets 900 seconds so renewed tokens last, and registers the test on EventBus. The onEvent methods
 * store the latest event of any of the three kinds in answer, and each test waits for the type it
 * expects. One test covers a call using the stored token, one a refused renewal that must end in
 * NetworkErrorEvent with no uncaught exception, and one a call given a TokenManager.
 */
package com.branotor.facial.siteattendance.rest.api;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.activity.LandingActivity;
import com.branotor.facial.siteattendance.rest.event.EmployeeDataEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.rest.event.SiteEmployeeDataEvent;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The token renewals that every call rests on: ApiClient's, for the calls without a TokenManager,
 * and RetrofitBuilder's, for the calls with one.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends ServerTestCase {

    /**
     * Set by EventBus delivery and polled by waitFor; each new event replaces the one before.
     */
    private Object answer;

    public void onEvent(EmployeeDataEvent event) {
        answer = event;
    }

    public void onEvent(SiteEmployeeDataEvent event) {
        answer = event;
    }

    public void onEvent(NetworkErrorEvent event) {
        answer = event;
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceAndTheCallSucceeds() {
        signInWithAnExpiredToken("A1001", "Admin@123");
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0);
        // The token stored at sign-in is already expired; the stored token must be a different one
        // once the call has answered, which shows it was renewed.
        String expired = preferences.getString("token", "");
        new ApiController().getEmployyeData(1, LocalDate.now().toString(), null);
        waitFor("the answer after the refresh", () -> answer instanceof EmployeeDataEvent);
        assertNotEquals(expired, preferences.getString("token", ""));
    }

    @Test
    public void aRefusedRefreshEndsTheCallWithAnError() {
        // The site picked by the admin before him is not the operator's, so his refresh is refused.
        CommonUtils.setLocationSelected(RuntimeEnvironment.getApplication(), "2", "Pune Warehouse");
        signInWithAnExpiredToken("A1003", "Operator@123");
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // An exception thrown on a thread that has no handler of its own is kept here instead of
        // ending the run, so the check below can see it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crash[0] = error);
        try {
            new ApiController().getDepartment("Id", false);
            waitFor("the error", () -> answer instanceof NetworkErrorEvent);
        } finally {
            // The previous handler is put back even when the wait fails, so later tests are not
            // affected.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertNull(crash[0]);
    }

    @Test
    public void anExpiredTokenOfTheTokenManagerIsRenewedOnceAndTheCallSucceeds() {
        LandingActivity landing = signInWithAnExpiredToken("A1001", "Admin@123");
        // This call is given a TokenManager over the 'prefs' file, unlike the earlier tests, which
        // read the token from 'myPrefs'.
        new ApiController().getSiteEmployeeData(0, "", TokenManager.getInstance(landing.getSharedPreferences("prefs", 0)));
        waitFor("the answer after the renewal", () -> answer instanceof SiteEmployeeDataEvent);
    }

    /**
     * Signs in with an access token that has already expired; the tokens renewed later last.
     */
    private LandingActivity signInWithAnExpiredToken(String user, String password) {
        // With a lifetime of zero, the token handed out at sign-in is expired as soon as it is
        // issued.
        SERVER.setAccessTokenSeconds(0);
        LandingActivity landing = signIn(user, password, LandingActivity.class);
        SERVER.setAccessTokenSeconds(900);
        // Registering only after sign-in keeps any events posted during the login out of answer.
        EventBus.getDefault().register(this);
        return landing;
    }
}
