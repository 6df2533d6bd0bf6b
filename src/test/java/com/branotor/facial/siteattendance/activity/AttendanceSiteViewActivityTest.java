/*
 * Each test signs in the admin and opens the attendance screen, whose present and absent tabs hold
 * today's lists from the seed data: 45 present and 15 absent. The list helper polls until a tab's
 * adapter holds an exact row count, so changes to the seed data or the page size change these
 * numbers. Switching tabs reloads a list, which is how the tests see what the server stored.
 */
package com.branotor.facial.siteattendance.activity;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.adapter.CheckInOutAdapter;
import com.branotor.facial.siteattendance.adapter.CheckInOutPresentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A day's present and absent lists, a changed check-in time and a status changed from
 * each status screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceSiteViewActivityTest extends ServerTestCase {

    @Test
    public void bothListsFillAndAChangedCheckInTimeIsKept() {
        AttendanceSiteViewActivity attendance = openFromHome(R.id.btn_attendance, AttendanceSiteViewActivity.class);
        // 45 matches the present counter on the admin home for the same seed day.
        RecyclerView present = list(attendance, R.id.recycleview_present, 45);
        row(present, 0).findViewById(R.id.txt_check_in).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7 and 5 should come back as "07:05", with hours and minutes zero-padded.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The round trip through the absent tab shows the new time survives a reload, not only the
        // edit of the row on screen.
        tab(attendance, 1);
        list(attendance, R.id.recycleview_absent, 15);
        tab(attendance, 0);
        present = list(attendance, R.id.recycleview_present, 45);
        assertEquals("07:05", text(row(present, 0), R.id.txt_check_in));
    }

    @Test
    public void eachStatusScreenChangesThatDaysStatus() {
        AttendanceSiteViewActivity attendance = openFromHome(R.id.btn_attendance, AttendanceSiteViewActivity.class);
        RecyclerView present = list(attendance, R.id.recycleview_present, 45);
        // A tap on a present row opens the present-status screen. A tap on an absent row opens the
        // detail screen further down.
        row(present, 0).performClick();
        EmployePresentStatusActivity presentStatus = launchStarted(EmployePresentStatusActivity.class);
        presentStatus.findViewById(R.id.layout_present).performClick();
        presentStatus.findViewById(R.id.btn_submit).performClick();
        waitFor("the present status saved", presentStatus::isFinishing);
        // The toast text is matched exactly as the app spells it.
        assertEquals("Updated Suceesfully", ShadowToast.getTextOfLatestToast());

        tab(attendance, 1);
        CheckInOutPresentAdapter absent = (CheckInOutPresentAdapter) list(attendance, R.id.recycleview_absent, 15).getAdapter();
        int position = 0;
        // The absent list mixes statuses, so this finds the first row whose status is exactly
        // "Absent". The seed data must hold at least one.
        while (!"Absent".equals(absent.getItem(position).getStatus())) {
            position++;
        }
        // The code is kept to prove afterwards that the same row, still at the same position,
        // changed its status.
        String code = absent.getItem(position).getEmployeeCode();
        row(list(attendance, R.id.recycleview_absent, 15), position).performClick();
        EmployeeAttendanceDetailActivity absentStatus = launchStarted(EmployeeAttendanceDetailActivity.class);
        absentStatus.findViewById(R.id.layout_week_off).performClick();
        absentStatus.findViewById(R.id.btn_submit).performClick();
        waitFor("the absent status saved", absentStatus::isFinishing);

        tab(attendance, 0);
        CheckInOutAdapter reloaded = (CheckInOutAdapter) list(attendance, R.id.recycleview_present, 45).getAdapter();
        // The present choice made on row 0 is expected back as WorkedOnWeeklyOff for this seed
        // day, not as a plain present status.
        assertEquals("WorkedOnWeeklyOff", reloaded.getItem(0).getStatus());
        tab(attendance, 1);
        CheckInOutPresentAdapter absentAgain = (CheckInOutPresentAdapter) list(attendance, R.id.recycleview_absent, 15).getAdapter();
        assertEquals(code, absentAgain.getItem(position).getEmployeeCode());
        // A week off chosen for an absent day is stored as WeekOff.
        assertEquals("WeekOff", absentAgain.getItem(position).getStatus());
    }

    @Test
    public void theAbsentListOfADayWithoutRecordsPagesAndKeepsItsSearch() {
        AttendanceSiteViewActivity attendance = openFromHome(R.id.btn_attendance, AttendanceSiteViewActivity.class);
        tab(attendance, 1);
        list(attendance, R.id.recycleview_absent, 15);
        attendance.findViewById(R.id.edt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow has no records, so all 60 enrolled employees count as absent, across two pages.
        // DatePickerDialog months count from 0, hence the minus one.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the static date string makes sure the picked day was taken before the row
        // counts are checked.
        waitFor("the picked day", () -> tomorrow.toString().equals(AttendanceSiteViewActivity.aDateString));
        // 51 is the first 50-row page plus the loading footer. Laying out row 50, the footer, asks
        // for the next page, and the count then reaches 60 with no footer.
        row(list(attendance, R.id.recycleview_absent, 51), 50);
        list(attendance, R.id.recycleview_absent, 60);

        ((SearchView) attendance.findViewById(R.id.search_view)).setQuery("a", false);
        // A new query restarts paging at 51 rows. The second page adds the remaining 7 of the 57
        // names that contain an a.
        row(list(attendance, R.id.recycleview_absent, 51), 50);
        list(attendance, R.id.recycleview_absent, 57);
    }

    private static void tab(AttendanceSiteViewActivity attendance, int position) {
        TabLayout tabs = attendance.findViewById(R.id.tab_layout);
        // Selecting a tab is what makes the activity show and reload that tab's list.
        tabs.getTabAt(position).select();
    }

    /**
     * The shown tab's list once it holds the expected number of rows.
     */
    private static RecyclerView list(AttendanceSiteViewActivity attendance, int id, int rows) {
        RecyclerView list = attendance.findViewById(id);
        // The count includes the loading footer when one is shown. A count that never matches
        // fails through waitFor's ten-second limit.
        waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }
}
