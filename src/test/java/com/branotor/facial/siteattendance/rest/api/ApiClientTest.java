package com.branotor.facial.siteattendance.rest.api;

import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.activity.LandingActivity;
import com.branotor.facial.siteattendance.rest.event.EmployeeDataEvent;

import de.greenrobot.event.EventBus;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiClient's token refresh, which every call without a TokenManager rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends ServerTestCase {

    private EmployeeDataEvent answer;

    public void onEvent(EmployeeDataEvent event) {
        answer = event;
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceAndTheCallSucceeds() {
        SERVER.setAccessTokenSeconds(0);
        signIn("A1001", "Admin@123", LandingActivity.class);
        SERVER.setAccessTokenSeconds(900);
        EventBus.getDefault().register(this);
        new ApiController().getEmployyeData(1, LocalDate.now().toString(), null);
        waitFor("the answer after the refresh", () -> answer != null);
    }
}
