/*
 * Lets the user pick one of three attendance statuses for one employee on one date and send it to
 * the server. Intent extras give the employee id, name, current status and date. The three status
 * buttons share the status field and recolour one another so only the last one tapped stays
 * highlighted. Submit builds a ChangeStatusModel from that field and the extras and hands it to
 * ApiController, and the screen closes when a ChangeStatusEvent arrives over EventBus while it is
 * resumed. A 24-hour time picker fills the check-in field.
 */
package com.branotor.facial.siteattendance.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.ChangeStatusEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.rest.model.ChangeStatusModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class EmployePresentStatusActivity extends AppCompatActivity {

    private Button btnPresent, btnWeekOff, btnMarkAttendance, btnSubmit, btnTime, btnLeave;
    /**
     * status stays null until a status button is tapped; submit checks it to refuse an empty
     * selection.
     */
    private String empName, currentStatus, attendanceDate, empId, status;
    private TextView txtEmpName, txtStatus, txtDate, txtPresent, txtWeekOfff, txtLeave,
            txtAbsent;
    private RecyclerView recyclerView;
    private TokenManager tokenManager;
    private ApiController apiController;
    private EditText edtCheckInTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_present_details);
        CommonUtils.setStatusBarColor(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        recyclerView = findViewById(R.id.recycleview_attendance);
        txtEmpName = findViewById(R.id.txt_name);
        txtStatus = findViewById(R.id.txt_empno);
        txtDate = findViewById(R.id.txt_designation);
        btnLeave = findViewById(R.id.layout_leave);
        btnPresent = findViewById(R.id.layout_present);
        btnWeekOff = findViewById(R.id.layout_week_off);
        btnSubmit = findViewById(R.id.btn_submit);
        edtCheckInTime = findViewById(R.id.edt_checkin_time);
        // TokenManager is built from the shared preferences file "prefs" and is passed with each
        // status request.
        SharedPreferences prefs = this.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(prefs);
        // Each status button sets the other two to the grey #5c585b, gives itself its own colour
        // and then overwrites status. Tapping btnWeekOff stores "WorkedOnNationalHoliday" and
        // tapping btnPresent stores "WorkedOnWeeklyOff", so the value sent is whichever was tapped
        // last.
        btnWeekOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnWeekOff.setBackgroundColor(Color.parseColor("#cc7309"));
                btnLeave.setBackgroundColor(Color.parseColor("#5c585b"));
                btnPresent.setBackgroundColor(Color.parseColor("#5c585b"));
                status = "WorkedOnNationalHoliday";
            }
        });

        btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnWeekOff.setBackgroundColor(Color.parseColor("#5c585b"));
                btnLeave.setBackgroundColor(Color.parseColor("#b1b600"));
                btnPresent.setBackgroundColor(Color.parseColor("#5c585b"));
                status = "Leave";
            }
        });
        btnPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnWeekOff.setBackgroundColor(Color.parseColor("#5c585b"));
                btnLeave.setBackgroundColor(Color.parseColor("#5c585b"));
                btnPresent.setBackgroundColor(Color.parseColor("#009300"));
                status = "WorkedOnWeeklyOff";
            }
        });
        // Each tap with a status chosen sends another request through a fresh ApiController. The
        // date and id are the raw extras, so a missing extra reaches the model as null.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == null) {
                    Toast.makeText(EmployePresentStatusActivity.this, "Please select any status", Toast.LENGTH_SHORT).show();
                } else {
                    ChangeStatusModel model = new ChangeStatusModel();
                    model.setStatus(status);
                    model.setAttendanceDate(attendanceDate);
                    model.setEmployeeId(empId);
                    apiController = new ApiController();
                    apiController.postUpdateStatus(model, tokenManager);
                    Log.e("Status", "" + status);
                }

            }
        });

        // Extras are read after the listeners are attached. This is harmless because the listeners
        // read the fields only when clicked.
        empId = getIntent().getStringExtra("emp_ID");
        empName = getIntent().getStringExtra("emp_Name");
        currentStatus = getIntent().getStringExtra("status");
        attendanceDate = getIntent().getStringExtra("date");

        txtEmpName.setText(empName);
        txtStatus.setText(currentStatus);
        txtDate.setText(attendanceDate);
        // The picker opens on the current hour and minute from Calendar and uses 24-hour mode, so
        // hours run from 0 to 23.
        edtCheckInTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar myCal = Calendar.getInstance();
                final int hour = myCal.get(Calendar.HOUR_OF_DAY);
                final int minute = myCal.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker = new TimePickerDialog(EmployePresentStatusActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                // Hour and minute are joined without zero padding, so 9:05 is
                                // shown as "9:5" and 14:30 as "14:30".
                                edtCheckInTime.setText(selectedHour + ":" + selectedMinute);
                            }
                        }, hour, minute, true);// 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only from onResume to onPause, so a ChangeStatusEvent posted while
        // the screen is paused is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Having an onEvent method for NetworkErrorEvent lets EventBus route that event here. The
     * empty body leaves the screen and the chosen status as they are, so the user can tap submit
     * again.
     */
    public void onEvent(NetworkErrorEvent event) {

    }

    /**
     * Any non-null ChangeStatusEvent closes the screen. The toast still appears after finish()
     * because finish only schedules the activity's teardown.
     */
    public void onEvent(ChangeStatusEvent event) {
        if (event != null) {
            finish();
            Toast.makeText(EmployePresentStatusActivity.this, "Updated Suceesfully", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        return true;
    }

}
