/*
 * Opens the notifications screen from home and checks each tab's list through the list helper,
 * which waits until the shown RecyclerView holds an exact number of rows. The alerts test reaches
 * the last row of the first page to load a second page. It then opens the first alert into its
 * entries screen and starts that screen again with an unknown id to see the refusal. The other
 * test switches tabs and checks the row counts and the employee text format.
 */
package com.branotor.facial.siteattendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Notifications: alerts paged on scroll and opened into their entries, approvals and
 * regularisation requests.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends ServerTestCase {

    @Test
    public void alertsPageOnScrollAndOpenTheirEntries() {
        NotificationActivity notifications = openFromHome(R.id.btn_notifications, NotificationActivity.class);
        // The first page of alerts has 51 rows; reaching row 50, the last index, loads the next
        // page and brings the total to 55.
        RecyclerView alerts = list(notifications, 51);
        pauseAndResume(notifications);
        row(alerts, 50);
        waitFor("the second page of alerts", () -> alerts.getAdapter().getItemCount() == 55);
        // The message is read before the click, so it can be compared with the text the entries
        // screen shows.
        String message = text(row(alerts, 0), R.id.txt_message);
        row(alerts, 0).performClick();

        ComplianceByNotificationIdActivity entries = launchStarted(ComplianceByNotificationIdActivity.class);
        RecyclerView list = entries.findViewById(R.id.list_notification);
        waitFor("the alert's entries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(message, text(entries.findViewById(android.R.id.content), R.id.txt_message));

        // An id the server does not know must end in a 'Failed' toast, with the latest dialog
        // closed afterwards.
        launch(ComplianceByNotificationIdActivity.class, new Intent().putExtra("Notification_ID", "A999"));
        waitFor("the refusal of an unknown alert", () -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void approvalsAndRegularisationsFill() {
        NotificationActivity notifications = openFromHome(R.id.btn_notifications, NotificationActivity.class);
        TabLayout tabs = notifications.findViewById(R.id.tab_layout);
        // Tab 1 should fill with 6 approvals and tab 2 with 5 regularisation requests; each count
        // is awaited after its tab is selected.
        tabs.getTabAt(1).select();
        list(notifications, 6);
        pauseAndResume(notifications);
        tabs.getTabAt(2).select();
        RecyclerView regularisations = list(notifications, 5);
        pauseAndResume(notifications);
        // The employee cell is a name, a hyphen and E with three digits, for example 'Employee
        // Two-E002'.
        assertTrue(text(row(regularisations, 0), R.id.txt_employee).matches(".+-E\\d{3}"));
    }

    /**
     * The shown tab's list once it holds the expected number of rows.
     */
    private static RecyclerView list(NotificationActivity notifications, int rows) {
        // The view is looked up again on each check, and a missing list counts as not ready; the
        // count must equal rows exactly, so a shorter or longer list keeps the wait going.
        waitFor(rows + " rows", () -> {
            RecyclerView list = notifications.findViewById(R.id.notification_list_recycleview);
            return list != null && list.getAdapter().getItemCount() == rows;
        });
        return notifications.findViewById(R.id.notification_list_recycleview);
    }
}
