/*
 * Each test calls one ApiController method, then uses await to take the first posted event of the
 * expected type from the Events collector. The numbers in that event are checked against the
 * server's data. signInAndListen runs before each test: it signs in as A1001, creates the
 * TokenManager over the 'prefs' file for the calls that take one, and registers the collector. The
 * collector keeps every event for the whole test, so a test that awaits the same type twice clears
 * the list in between.
 */
package com.branotor.facial.siteattendance.rest.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.activity.LandingActivity;
import com.branotor.facial.siteattendance.rest.event.CompanyAttendanceEvent;
import com.branotor.facial.siteattendance.rest.event.ComplianceEvent;
import com.branotor.facial.siteattendance.rest.event.DashboardcountEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeAttendanceEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeCodeCheckEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeDataEvent;
import com.branotor.facial.siteattendance.rest.event.ManagerDashboardEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.rest.event.SiteEmployeeDataEvent;
import com.branotor.facial.siteattendance.rest.event.UpdatePasswordEvent;
import com.branotor.facial.siteattendance.rest.model.DaywiseEmployeesPresent;
import com.branotor.facial.siteattendance.rest.model.EmployeeAttendanceModel;
import com.branotor.facial.siteattendance.rest.model.LstAppLoginDetail;
import com.branotor.facial.siteattendance.rest.model.ManagerDashoardModel;
import com.branotor.facial.siteattendance.utils.TokenManager;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The public ApiController calls that no screen makes: each posts its event with what the server
 * computed for the request. The admin is signed in through the login screen first, which stores
 * the tokens that both kinds of call use.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiControllerTest extends ServerTestCase {

    private final ApiController api = new ApiController();
    private final Events events = new Events();
    /**
     * Fixed once per test, so the date sent and the counts expected from it, such as day of month
     * or weekday, refer to the same day.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Created in signInAndListen only after sign-in, so it is built over prefs that already hold
     * the tokens.
     */
    private TokenManager tokenManager;

    /**
     * Collects every event posted.
     */
    public static class Events {
        /**
         * A CopyOnWriteArrayList lets an event be added on one thread while await streams over the
         * list on another.
         */
        final List<Object> posted = new CopyOnWriteArrayList<>();

        /**
         * An Object parameter matches every event type EventBus posts, so nothing is filtered
         * here.
         */
        public void onEvent(Object event) {
            posted.add(event);
        }
    }

    @Before
    public void signInAndListen() {
        signIn("A1001", "Admin@123", LandingActivity.class);
        tokenManager = TokenManager.getInstance(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        EventBus.getDefault().register(events);
    }

    /**
     * Waits until an event of the type is present, then returns the first one; an older event of
     * the same type would win, which is why a second await of one type needs posted cleared first.
     */
    private <T> T await(Class<T> type) {
        waitFor(type.getSimpleName(), () -> events.posted.stream().anyMatch(type::isInstance));
        return type.cast(events.posted.stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void getEmployyeDataSplitsTheSitesDayIntoPresentAndAbsent() {
        // Site 1's day has 45 present and 15 absent in the server's data.
        api.getEmployyeData(1, today.toString(), null);
        EmployeeDataEvent event = await(EmployeeDataEvent.class);
        assertEquals(45, event.getEmployeeModel().getLstPresentList().size());
        assertEquals(15, event.getEmployeeModel().getLstAbsentList().size());
    }

    @Test
    public void postUpdatePasswordChangesTheUsersPassword() {
        // Only UserName and Password are set; the reply is turned back into JSON to find
        // ResponseStatus true, and the final sign-in with the new password proves the change took
        // effect.
        api.postUpdatePassword(new Gson().fromJson("{\"UserName\":\"A1006\",\"Password\":\"Changed@123\"}", LstAppLoginDetail.class));
        UpdatePasswordEvent event = await(UpdatePasswordEvent.class);
        assertTrue(new Gson().toJson(event.getLstAppLoginDetail()).contains("\"ResponseStatus\":true"));
        signIn("A1006", "Changed@123", LandingActivity.class);
    }

    @Test
    public void getEmployeeAttendanceCountsEveryDayOfTheMonthSoFar() {
        api.getEmployeeAttendance(today.getMonthValue(), today.getYear(), 1);
        EmployeeAttendanceModel month = await(EmployeeAttendanceEvent.class).getEmployeeAttendance();
        // Each day up to today falls in exactly one of the four totals, so on the 12th they add up
        // to 12; the detail list holds one entry per present day.
        assertEquals(today.getDayOfMonth(), month.getTxtPresent() + month.getTxtAbsent() + month.getTxtLeave() + month.getTxtWeekOff());
        assertEquals(month.getTxtPresent(), month.getLstEmployeeAttendanceDetails().size());
    }

    @Test
    public void getCompanyEmpDetailListsEveryEmployeeOfTheSite() {
        api.getCompanyEmpDetail(today.getMonthValue(), today.getYear(), 2);
        // Site 2 has 5 employees, and each is listed.
        assertEquals(5, await(CompanyAttendanceEvent.class).getCompanyEmployeeAttendanceModel().getLstEmployeeAttendances().size());
    }

    @Test
    public void checkCodeAvialbilityOtherLocationTellsATakenCode() {
        api.checkCodeAvialbilityOtherLocation("E002");
        assertFalse(await(EmployeeCodeCheckEvent.class).getPostEmpcodeCheckResponse().getAvailable());
        events.posted.clear();
        // posted is cleared first so this await cannot return the earlier answer about E002; N002
        // is expected to be free.
        api.checkCodeAvialbilityOtherLocation("N002");
        assertTrue(await(EmployeeCodeCheckEvent.class).getPostEmpcodeCheckResponse().getAvailable());
    }

    @Test
    public void aRefusedOtherLocationCheckPostsANetworkError() {
        // Tokens the server refuses make this call fail, and the failure is posted with error code
        // 300.
        tokenManager.saveToken("refused", "refused", "");
        api.getEmpLocCheckAvailability("X001", tokenManager);
        assertEquals(300, (int) await(NetworkErrorEvent.class).getErrorCode());
    }

    @Test
    public void postAssignEmployeeBringsEmployeesToTheSite() {
        // The assignment's success also comes as a NetworkErrorEvent, here with code 200; the site
        // search for 'X00' then finds 2 employees.
        api.postAssignEmployee("66,67");
        assertEquals(200, (int) await(NetworkErrorEvent.class).getErrorCode());
        api.getSiteEmployeeData(0, "X00", tokenManager);
        assertEquals(2, (int) await(SiteEmployeeDataEvent.class).getSiteEmployeeDataModel().getTotalItems());
    }

    @Test
    public void getDashboardCountGivesEachDayOfTheWeekSoFar() {
        api.getDashboardCount(today.toString(), tokenManager);
        List<DaywiseEmployeesPresent> days = await(DashboardcountEvent.class).getDashboardCountModel().getDaywiseEmployeesPresent();
        // getValue counts Monday as 1, so there is one entry for each day from Monday to today (3
        // on a Wednesday); the last entry, today's, holds 45.
        assertEquals(today.getDayOfWeek().getValue(), days.size());
        assertEquals(45, (int) days.get(days.size() - 1).getEmployeeCount());
    }

    @Test
    public void getManagerDashboardSumsTheUsersSites() {
        api.getManagerDashboard(today.toString(), tokenManager);
        ManagerDashoardModel dashboard = await(ManagerDashboardEvent.class).getManagerDashoardModel();
        // Across the admin's 2 sites there are 78 workers in total, 48 of them utilised.
        assertEquals(2, (int) dashboard.getTotalSites());
        assertEquals(78, (int) dashboard.getTotalManpower());
        assertEquals(48, (int) dashboard.getUtilizedManpower());
    }

    @Test
    public void getCompliancePagesTheSitesComplianceNotifications() {
        // Page 0 with a size of 50 holds all 4 items, so the total and the page's size agree.
        api.getCompliance(0, 50, tokenManager);
        ComplianceEvent event = await(ComplianceEvent.class);
        assertEquals(4, (int) event.getComplianceModel().getTotalItems());
        assertEquals(4, event.getComplianceModel().getItems().size());
    }
}
