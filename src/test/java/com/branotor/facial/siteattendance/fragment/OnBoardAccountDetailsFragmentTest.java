/*
 * Fills the onboarding form hosted by OnBoardingActivity and checks how it reacts to employee
 * codes, pickers and submit. The code check starts when focus leaves the code field, which
 * checkCode causes by focusing that field and then the phone field. The tests then wait on what
 * the check leaves behind: a filled name, an emptied code or an enabled submit button. pick opens
 * a field's picker dialog, taps a row by position and waits until the field shows that row's name.
 * The tests rely on the server's data: X001 belongs to another location, E002 is taken at this
 * site and N001 is new.
 */
package com.branotor.facial.siteattendance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;
import com.branotor.facial.siteattendance.activity.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Onboarding: the code check on leaving the code field, the name from another location,
 * the pickers, the required fields and the submit.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardAccountDetailsFragmentTest extends ServerTestCase {

    @Test
    public void submitAddsTheEmployeeFromAnotherLocationToTheSite() {
        View form = openForm();
        checkCode(form, "X001");
        // X001 belongs to an employee elsewhere, so the check fills in his name from that
        // location.
        waitFor("the name from his other location", () -> text(form, R.id.txt_employee_name).equals("Zoya Mirza"));
        ((TextView) form.findViewById(R.id.txt_phone_no)).setText("9100000066");
        pick(form, R.id.txt_department, 0);
        pick(form, R.id.txt_designation, 1);
        form.findViewById(R.id.btn_onboarding_submit).performClick();
        // Submit first asks for confirmation; the form is sent only when the positive button is
        // clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the success alert", () -> "Success".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // After the success the form is reset, so the department picked earlier reads empty.
        assertEquals("", text(form, R.id.txt_department));

        checkCode(form, "X001");
        // Checked a second time, X001 is now taken at this site, so the form clears the code.
        waitFor("the code now taken at this site", () -> text(form, R.id.txt_emp_no).isEmpty());
    }

    @Test
    public void aTakenCodeIsRefusedAndClearedAndBlankFieldsAreNamed() {
        View form = openForm();
        checkCode(form, "");
        // For a blank code the test only waits until the latest dialog is no longer showing.
        waitFor("the check of a blank code", () -> !ShadowDialog.getLatestDialog().isShowing());
        checkCode(form, "E002");
        // A code taken at this site is cleared, and an alert gives the reason.
        waitFor("the refusal", () -> text(form, R.id.txt_emp_no).isEmpty());
        assertEquals("Employee code already exist.Please try with other Employee code",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        checkCode(form, "N001");
        waitFor("the submit button", () -> form.findViewById(R.id.btn_onboarding_submit).isEnabled());
        // The submit button must be enabled and the name lookup's alert closed before the click,
        // or the toasts below could come from the wrong state.
        waitFor("the name lookup of a new code", () -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        form.findViewById(R.id.btn_onboarding_submit).performClick();
        // Required fields are checked in order: with no name, the name toast comes first; once
        // name and phone are set, the missing department is named next.
        assertEquals("Please Enter Employee Name", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.txt_employee_name)).setText("New Person");
        ((TextView) form.findViewById(R.id.txt_phone_no)).setText("9100000099");
        form.findViewById(R.id.btn_onboarding_submit).performClick();
        assertEquals("Please select Department", ShadowToast.getTextOfLatestToast());

        assertTrue(form.findViewById(R.id.txt_emp_no).requestFocus());
        ((TextView) form.findViewById(R.id.txt_emp_no)).setText("E002");
        // No wait comes before this assertion, so setting a taken code while the field has focus
        // is expected to disable submit straight away, before any focus change starts a check.
        assertFalse(form.findViewById(R.id.btn_onboarding_submit).isEnabled());
    }

    /**
     * The form shows up after the activity starts, so the code field is awaited; the returned
     * container is the root that every lookup in the tests searches.
     */
    private static View openForm() {
        OnBoardingActivity host = openFromHome(R.id.btn_onboarding, OnBoardingActivity.class);
        waitFor("the form", () -> host.findViewById(R.id.txt_emp_no) != null);
        return host.findViewById(R.id.container_on_boarding);
    }

    /**
     * Types the code and leaves the field, which starts the check.
     */
    private static void checkCode(View form, String code) {
        TextView field = form.findViewById(R.id.txt_emp_no);
        field.setText(code);
        // Both focus requests must succeed, because moving focus from the code field to the phone
        // field is what starts the check.
        assertTrue(field.requestFocus());
        assertTrue(form.findViewById(R.id.txt_phone_no).requestFocus());
    }

    /**
     * Opens a picker and taps one of its rows.
     */
    private static void pick(View form, int field, int position) {
        form.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.listview_data);
        // The rows arrive after the dialog opens, so the wait needs more rows than the position:
        // position 1 needs at least 2.
        waitFor("the picker's rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        String name = text(row(list, position), R.id.txt_name);
        row(list, position).performClick();
        // The name is read before the click, and the field must show the same text afterwards.
        waitFor("the picked name", () -> text(form, field).equals(name));
    }
}
