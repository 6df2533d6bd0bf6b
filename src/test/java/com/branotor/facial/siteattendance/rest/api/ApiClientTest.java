package com.branotor.facial.siteattendance.rest.api;

import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.activity.LandingActivity;
import com.branotor.facial.siteattendance.rest.event.EmployeeDataEvent;
import com.branotor.facial.siteattendance.rest.event.SiteEmployeeDataEvent;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The token renewals that every call rests on: ApiClient's, for the calls without a TokenManager,
 * and RetrofitBuilder's, for the calls with one.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends ServerTestCase {

    private Object answer;

    public void onEvent(EmployeeDataEvent event) {
        answer = event;
    }

    public void onEvent(SiteEmployeeDataEvent event) {
        answer = event;
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceAndTheCallSucceeds() {
        signInWithAnExpiredToken();
        new ApiController().getEmployyeData(1, LocalDate.now().toString(), null);
        waitFor("the answer after the refresh", () -> answer != null);
    }

    @Test
    public void anExpiredTokenOfTheTokenManagerIsRenewedOnceAndTheCallSucceeds() {
        LandingActivity landing = signInWithAnExpiredToken();
        new ApiController().getSiteEmployeeData(0, "", TokenManager.getInstance(landing.getSharedPreferences("prefs", 0)));
        waitFor("the answer after the renewal", () -> answer != null);
    }

    /**
     * Signs in with an access token that has already expired; the tokens renewed later last.
     */
    private LandingActivity signInWithAnExpiredToken() {
        SERVER.setAccessTokenSeconds(0);
        LandingActivity landing = signIn("A1001", "Admin@123", LandingActivity.class);
        SERVER.setAccessTokenSeconds(900);
        EventBus.getDefault().register(this);
        return landing;
    }
}
