/*
 * Signs in through the login screen and checks which home fragment the token's role puts in
 * container_home, the counters the admin home shows, and that screens brought back to the front
 * show changed figures. The counters come from the seed data: on the first site 60 enrolled, made
 * of 45 present and 15 absent, against 70 budgeted; on the second site 5 enrolled, 3 present and 2
 * absent, against 8. toBack and toFront move a screen through its life as a phone would when
 * another screen covers it and then closes.
 */
package com.branotor.facial.siteattendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.adapter.CheckInOutAdapter;
import com.branotor.facial.siteattendance.fragment.LandingEmployeeFragment;
import com.branotor.facial.siteattendance.fragment.LandingFragment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home that the token's role picks, the admin home's counters and a
 * change of site, and the employee's own attendance; and the figures of the screens that one
 * comes back to.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest extends ServerTestCase {

    @Test
    public void adminHomeShowsTodaysCountersOfTheCurrentSite() {
        // A1001 is the admin of both sites, so his home is the admin fragment.
        LandingActivity landing = signIn("A1001", "Admin@123", LandingActivity.class);
        assertTrue(home(landing) instanceof LandingFragment);
        View root = home(landing).getView();
        // Waiting on one counter until its reply has arrived lets the other counters be read
        // directly.
        waitFor("the counters", () -> text(root, R.id.txt_enrolled).equals("60"));
        assertEquals("70", text(root, R.id.txt_budgeted));
        assertEquals("45", text(root, R.id.txt_present));
        assertEquals("15", text(root, R.id.txt_absent));
        assertEquals("70", text(root, R.id.txt_notifications));
    }

    @Test
    public void changingTheSiteShowsThatSitesFigures() {
        LandingActivity landing = signIn("A1001", "Admin@123", LandingActivity.class);
        waitFor("the first site's counters", () -> text(home(landing).getView(), R.id.txt_enrolled).equals("60"));
        home(landing).getView().findViewById(R.id.btn_change_site).performClick();
        // The picker is found by its fragment tag once it has been added.
        waitFor("the site picker", () -> landing.getSupportFragmentManager().findFragmentByTag("site_selection") != null);
        RecyclerView sites = landing.getSupportFragmentManager().findFragmentByTag("site_selection").getView()
                .findViewById(R.id.list_site);
        waitFor("the user's two sites", () -> sites.getAdapter() != null && sites.getAdapter().getItemCount() == 2);
        // Pausing and resuming while the picker is up checks that the pick still works after the
        // activity's onPause and onResume.
        pauseAndResume(landing);
        row(sites, 1).performClick();

        // The home fragment may be replaced while the site changes, so its absence and its missing
        // view are waited out rather than failed on.
        waitFor("the second site's counters", () -> home(landing) != null && home(landing).getView() != null
                && text(home(landing).getView(), R.id.txt_enrolled).equals("5"));
        assertEquals("8", text(home(landing).getView(), R.id.txt_budgeted));
        assertEquals("3", text(home(landing).getView(), R.id.txt_present));
        assertEquals("2", text(home(landing).getView(), R.id.txt_absent));
    }

    @Test
    public void theHomeAfterAnUnassignAndTheListAfterAStatusChangeShowTheNewFigures() {
        LandingActivity landing = signIn("A1001", "Admin@123", LandingActivity.class);
        waitFor("the counters", () -> text(home(landing).getView(), R.id.txt_enrolled).equals("60"));
        landing.findViewById(R.id.btn_employees).performClick();
        // The click only asks for the next screen. toBack then stops the landing screen as the new
        // screen would cover it.
        toBack(landing);
        RecyclerView employees = launchStarted(EmployeeDetailsActivity.class).findViewById(R.id.recycler_view);
        waitFor("the employees", () -> employees.getAdapter().getItemCount() == 51);
        row(employees, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 51 rows less the unassigned one.
        waitFor("the unassign", () -> employees.getAdapter().getItemCount() == 50);
        toFront(landing);
        // Only the return to the front can refresh the home, so 60 becoming 59 shows it reloads on
        // resume.
        waitFor("one employee fewer", () -> text(home(landing).getView(), R.id.txt_enrolled).equals("59"));

        landing.findViewById(R.id.btn_attendance).performClick();
        toBack(landing);
        AttendanceSiteViewActivity attendance = launchStarted(AttendanceSiteViewActivity.class);
        RecyclerView present = attendance.findViewById(R.id.recycleview_present);
        waitFor("the present list", () -> present.getAdapter().getItemCount() > 0);
        row(present, 0).performClick();
        // The attendance screen is covered the same way before the status screen opens.
        toBack(attendance);
        EmployePresentStatusActivity status = launchStarted(EmployePresentStatusActivity.class);
        status.findViewById(R.id.layout_present).performClick();
        status.findViewById(R.id.btn_submit).performClick();
        waitFor("the status saved", status::isFinishing);
        toFront(attendance);
        // The adapter is looked up again on every poll because the list may hold a different
        // adapter after it reloads.
        waitFor("the new status in the list", () -> {
            CheckInOutAdapter list = (CheckInOutAdapter) ((RecyclerView) attendance.findViewById(R.id.recycleview_present)).getAdapter();
            return list.getItemCount() > 0 && "WorkedOnWeeklyOff".equals(list.getItem(0).getStatus());
        });
    }

    @Test
    public void aTokenWithoutARoleGetsTheDefaultHome() {
        signIn("A1001", "Admin@123", LandingActivity.class);
        // A payload that carries only a subject and no role claim, base64url-encoded without
        // padding as JWT parts are.
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"sub\":\"A1001\"}".getBytes(StandardCharsets.UTF_8));
        // commit rather than apply writes the token at once, before the new screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0).edit()
                .putString("token", "eyJhbGciOiJIUzI1NiJ9." + payload + ".c2ln").commit();
        // A fresh LandingActivity picks its home from the stored token. Without a role it falls
        // back to the admin fragment.
        assertTrue(home(launch(LandingActivity.class, null)) instanceof LandingFragment);
    }

    @Test
    public void employeeHomeOpensHisOwnAttendance() {
        // A1005 signs in with an employee role and gets the employee home.
        LandingActivity landing = signIn("A1005", "Employee@123", LandingActivity.class);
        assertTrue(home(landing) instanceof LandingEmployeeFragment);
        home(landing).getView().findViewById(R.id.btn_my_attendance).performClick();
        EmployeeCheckInOutActivity attendance = launchStarted(EmployeeCheckInOutActivity.class);
        RecyclerView list = attendance.findViewById(R.id.list_check_in_out);
        waitFor("his records of the month", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The progress bar is gone once his records have arrived.
        assertEquals(View.GONE, attendance.findViewById(R.id.listViewProgressBar).getVisibility());
    }

    private static androidx.fragment.app.Fragment home(LandingActivity landing) {
        // container_home holds whichever home fragment the role chose, and it is null before one
        // has been added.
        return landing.getSupportFragmentManager().findFragmentById(R.id.container_home);
    }
}
