package com.branotor.facial.siteattendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.adapter.PaginationAdapter;
import com.branotor.facial.siteattendance.rest.model.LstSiteEmployeeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 6 and 7: the site's employees, paged, searched and unassigned, and one employee's
 * check-ins of the month.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeDetailsActivityTest extends ServerTestCase {

    @Test
    public void listPagesOnScrollAndSearches() {
        EmployeeDetailsActivity employees = openFromHome(R.id.btn_employees, EmployeeDetailsActivity.class);
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        waitFor("the first page and its loading footer", () -> list.getAdapter().getItemCount() == 51);
        row(list, 50);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 60);

        ((SearchView) employees.findViewById(R.id.search_view)).setQuery("e05", false);
        waitFor("the ten codes E050 to E059", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void unassigningAfterTwoConfirmationsRemovesTheRow() {
        EmployeeDetailsActivity employees = openFromHome(R.id.btn_employees, EmployeeDetailsActivity.class);
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        PaginationAdapter adapter = (PaginationAdapter) list.getAdapter();
        waitFor("the first page", () -> adapter.getItemCount() == 51);
        row(list, 0).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("E001", text(details.findViewById(R.id.btn_delete).getRootView(), R.id.txt_value_emp_no));
        details.findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor("the confirmation", () -> "Employee deleted successfully"
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(50, adapter.getItemCount());
        for (LstSiteEmployeeData employee : adapter.getMovies()) {
            assertFalse("E001".equals(employee.getCode()));
        }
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
        row(list, 0).performClick();

        CheckInOutByIDActivity checkIns = launchStarted(CheckInOutByIDActivity.class);
        assertEquals("Aarav Sharma", text(checkIns.findViewById(android.R.id.content), R.id.txt_name));
        RecyclerView records = checkIns.findViewById(R.id.list_check_in_out);
        waitFor("the month's records", () -> records.getAdapter() != null && records.getAdapter().getItemCount() > 0);
    }
}
