/*
 * The admin opens the employee list and the check-in list from his home. The seed has 60 employees
 * on the current site, served in pages of 50 with a loading footer row while more remain.
 * Unassigning is checked both in the open list and after a new sign-in, since ServerTestCase keeps
 * the server's state within a test and resets it only between tests.
 */
package com.branotor.facial.siteattendance.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.adapter.PaginationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The site's employees, paged, searched and unassigned, and one employee's
 * check-ins of the month.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeDetailsActivityTest extends ServerTestCase {

    @Test
    public void listPagesOnScrollAndSearches() {
        EmployeeDetailsActivity employees = openFromHome(R.id.btn_employees, EmployeeDetailsActivity.class);
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        SearchView search = employees.findViewById(R.id.search_view);
        // 51 is 50 employees plus the loading footer.
        waitFor("the first page and its loading footer", () -> list.getAdapter().getItemCount() == 51);
        search.setQuery("e05", false);
        // The lower-case query matches the upper-case codes, and all ten fit on one page, so no
        // footer shows.
        waitFor("the ten codes E050 to E059", () -> list.getAdapter().getItemCount() == 10);
        search.setQuery("", false);
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 51);
        // Laying out row 50, the footer, asks for page two, which brings the last 10 and drops the
        // footer: 60 rows.
        row(list, 50);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 60);

        search.setQuery("a", false);
        waitFor("the first page of the search", () -> list.getAdapter().getItemCount() == 51);
        row(list, 50);
        // 50 from the first page plus the other 7, with no footer left, gives 57.
        waitFor("the 57 names with an a", () -> list.getAdapter().getItemCount() == 57);
    }

    @Test
    public void unassigningAfterTwoConfirmationsRemovesTheRow() {
        EmployeeDetailsActivity employees = openFromHome(R.id.btn_employees, EmployeeDetailsActivity.class);
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        PaginationAdapter adapter = (PaginationAdapter) list.getAdapter();
        waitFor("the first page", () -> adapter.getItemCount() == 51);
        // Each pass works on row 0: once E001 is gone, E002 moves up. The code check makes sure
        // the dialog belongs to the intended employee before deleting.
        for (String code : new String[] {"E001", "E002"}) {
            row(list, 0).performClick();
            Dialog details = ShadowDialog.getLatestDialog();
            assertEquals(code, text(details.findViewById(R.id.btn_delete).getRootView(), R.id.txt_value_emp_no));
            details.findViewById(R.id.btn_delete).performClick();
            // This is the second confirmation, in the alert that the delete button opens.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor("the confirmation", () -> "Employee deleted successfully"
                    .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        }
        // 51 less the two removed rows is 49: 48 employees plus the footer that is still there.
        assertEquals(49, adapter.getItemCount());
        assertEquals("E003", adapter.getItem(0).getCode());
        // A fresh sign-in and a new list show that the server, not just the adapter, dropped E001.
        // The submitted search finds no row.
        SearchView search = openFromHome(R.id.btn_employees, EmployeeDetailsActivity.class).findViewById(R.id.search_view);
        RecyclerView again = search.getRootView().findViewById(R.id.recycler_view);
        search.setQuery("E001", true);
        waitFor("an empty search", () -> again.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anEmployeesCheckInsOfTheMonth() {
        CheckInOutEmployeeActivity employees = openFromHome(R.id.btn_check_in_out, CheckInOutEmployeeActivity.class);
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 51);
        // Row 14's employee is the one whose name the next screen is expected to show.
        row(list, 14).performClick();

        CheckInOutByIDActivity checkIns = launchStarted(CheckInOutByIDActivity.class);
        assertEquals("Rohit Joshi", text(checkIns.findViewById(android.R.id.content), R.id.txt_name));
        RecyclerView records = checkIns.findViewById(R.id.list_check_in_out);
        // The adapter stays null until the first reply sets it, hence the null check.
        waitFor("the month's records", () -> records.getAdapter() != null && records.getAdapter().getItemCount() > 0);
        // His seed data make today a week-off.
        assertEquals("WeekOff", text(row(records, records.getAdapter().getItemCount() - 1), R.id.txt_status));

        // Launched directly with an unknown code. The test only requires the progress bar to hide
        // once the server refuses.
        View spinner = launch(CheckInOutByIDActivity.class, new Intent().putExtra("EMP_ID", "Z999").putExtra("NAME", "Nobody"))
                .findViewById(R.id.listViewProgressBar);
        waitFor("the refusal of an unknown employee", () -> spinner.getVisibility() == View.GONE);
    }
}
