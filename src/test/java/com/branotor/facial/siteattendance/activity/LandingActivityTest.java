package com.branotor.facial.siteattendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.fragment.LandingEmployeeFragment;
import com.branotor.facial.siteattendance.fragment.LandingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 3, 4, 5 and 11: the home that the token's role picks, the admin home's counters and a
 * change of site, and the employee's own attendance.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest extends ServerTestCase {

    @Test
    public void adminHomeShowsTodaysCountersOfTheCurrentSite() {
        LandingActivity landing = signIn("A1001", "Admin@123", LandingActivity.class);
        assertTrue(home(landing) instanceof LandingFragment);
        View root = home(landing).getView();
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
        waitFor("the site picker", () -> landing.getSupportFragmentManager().findFragmentByTag("site_selection") != null);
        RecyclerView sites = landing.getSupportFragmentManager().findFragmentByTag("site_selection").getView()
                .findViewById(R.id.list_site);
        waitFor("the user's two sites", () -> sites.getAdapter() != null && sites.getAdapter().getItemCount() == 2);
        row(sites, 1).performClick();

        waitFor("the second site's counters", () -> home(landing) != null && home(landing).getView() != null
                && text(home(landing).getView(), R.id.txt_enrolled).equals("5"));
        assertEquals("8", text(home(landing).getView(), R.id.txt_budgeted));
        assertEquals("3", text(home(landing).getView(), R.id.txt_present));
        assertEquals("2", text(home(landing).getView(), R.id.txt_absent));
    }

    @Test
    public void employeeHomeOpensHisOwnAttendance() {
        LandingActivity landing = signIn("A1005", "Employee@123", LandingActivity.class);
        assertTrue(home(landing) instanceof LandingEmployeeFragment);
        home(landing).getView().findViewById(R.id.btn_my_attendance).performClick();
        EmployeeCheckInOutActivity attendance = launchStarted(EmployeeCheckInOutActivity.class);
        RecyclerView list = attendance.findViewById(R.id.list_check_in_out);
        waitFor("his records of the month", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, attendance.findViewById(R.id.listViewProgressBar).getVisibility());
    }

    private static androidx.fragment.app.Fragment home(LandingActivity landing) {
        return landing.getSupportFragmentManager().findFragmentById(R.id.container_home);
    }
}
