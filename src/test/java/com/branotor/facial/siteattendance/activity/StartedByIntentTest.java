/*
 * Starts two screens directly with hand-built Intents, passing the extras each one reads. The
 * upload test clicks each capture area, takes the camera Intent that the click started and answers
 * it with an 8 by 8 bitmap, as the camera would. It then submits and reads the success dialog's
 * message. The status test only checks that each extra lands in its text view.
 */
package com.branotor.facial.siteattendance.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.ServerTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The screens that nothing in the app opens, started by their Intent with the extras they
 * read.
 */
@RunWith(RobolectricTestRunner.class)
public class StartedByIntentTest extends ServerTestCase {

    @Test
    public void twoCameraPhotosAreUploaded() {
        // The keys emp_ID, emp_NO and emp_NAME must match what the upload screen reads; the label
        // below is built from the name and number, double space included.
        Intent intent = new Intent().putExtra("emp_ID", 2).putExtra("emp_NO", "E002").putExtra("emp_NAME", "Employee Two");
        ImageUploadActivity upload = launch(ImageUploadActivity.class, intent);
        assertEquals("Capture image and Aadhaar details for  Employee Two(E002)",
                text(upload.findViewById(android.R.id.content), R.id.txt_label));
        takePhoto(upload, R.id.container_capture_image);
        takePhoto(upload, R.id.container_capture_aadhaar);
        upload.findViewById(R.id.btn_submit).performClick();
        waitFor("the success dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Employee details uploaded successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void attendanceStatusShowsTheIntentsEmployeeAndDate() {
        // This screen reads upper-case keys, unlike the upload screen, and shows the DATE string
        // exactly as given.
        Intent intent = new Intent().putExtra("EMP_ID", 2).putExtra("NAME", "Employee Two").putExtra("EMP_NO", "E002")
                .putExtra("EMP_DESIGNATION", "Fitter").putExtra("DATE", "05-03-2024");
        View screen = launch(EmployeeAttendanceStatusActivity.class, intent).findViewById(android.R.id.content);
        assertEquals("Employee Two", text(screen, R.id.txt_name));
        assertEquals("E002", text(screen, R.id.txt_emp_no));
        assertEquals("Fitter", text(screen, R.id.txt_designation));
        assertEquals("05-03-2024", text(screen, R.id.txt_date));
    }

    /**
     * Taps a capture area and answers as the camera app does, with a thumbnail under "data".
     */
    private static void takePhoto(ImageUploadActivity upload, int area) {
        upload.findViewById(area).performClick();
        // The click must have started an activity for a result; its Intent is what routes the
        // reply back to that request.
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // RESULT_OK with the photo reaches the screen's result handling as if the camera app had
        // answered.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, photo);
    }
}
