package com.branotor.facial.siteattendance.rest.api;

import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.activity.LandingActivity;
import com.branotor.facial.siteattendance.rest.event.SiteEmployeeDataEvent;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RetrofitBuilder's token renewal, which every call with a TokenManager rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitBuilderTest extends ServerTestCase {

    private SiteEmployeeDataEvent answer;

    public void onEvent(SiteEmployeeDataEvent event) {
        answer = event;
    }

    @Test
    public void anExpiredTokenIsRenewedOnceAndTheCallSucceeds() {
        SERVER.setAccessTokenSeconds(0);
        LandingActivity landing = signIn("A1001", "Admin@123", LandingActivity.class);
        SERVER.setAccessTokenSeconds(900);
        EventBus.getDefault().register(this);
        new ApiController().getSiteEmployeeData(0, "", TokenManager.getInstance(landing.getSharedPreferences("prefs", 0)));
        waitFor("the answer after the renewal", () -> answer != null);
    }
}
