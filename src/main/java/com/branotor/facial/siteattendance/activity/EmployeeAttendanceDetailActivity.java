/*
 * Lets the user mark one employee's attendance for a date as week off or leave and send that to
 * the server. Intent extras supply the employee id, name, current status and date. Two buttons set
 * the shared status field and recolour each other. Submit posts a ChangeStatusModel through
 * ApiController, and a ChangeStatusEvent received while the screen is resumed closes it.
 */
package com.branotor.facial.siteattendance.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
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

public class EmployeeAttendanceDetailActivity extends AppCompatActivity {

    private String aSelectedDate;
    private Button btnPresent, btnWeekOff, btnMarkAttendance, btnSubmit, btnTime, btnLeave;
    /**
     * status is null until one of the two buttons is tapped, and submit uses that to block an
     * empty selection.
     */
    private String empName, currentStatus, attendanceDate, empId, status;
    private TextView txtEmpName, txtStatus, txtDate, txtPresent, txtWeekOfff, txtLeave,
            txtAbsent, txtCheckIn, txtLabel;
    private RecyclerView recyclerView;
    private TokenManager tokenManager;
    private ApiController apiController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_attendance_details);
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
        SharedPreferences prefs = this.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(prefs);
        // The two buttons switch each other between their own colour and the grey #5c585b. Week
        // Off stores "WeekOff" and Leave stores "Leave", and the last tap wins.
        btnWeekOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnWeekOff.setBackgroundColor(Color.parseColor("#cc7309"));
                btnLeave.setBackgroundColor(Color.parseColor("#5c585b"));
                status = "WeekOff";
            }
        });

        btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnWeekOff.setBackgroundColor(Color.parseColor("#5c585b"));
                btnLeave.setBackgroundColor(Color.parseColor("#b1b600"));
                status = "Leave";
            }
        });

        // Each tap with a status chosen sends another request through a new ApiController,
        // carrying the id and date exactly as they came in the Intent.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == null) {
                    Toast.makeText(EmployeeAttendanceDetailActivity.this, "Please select any status", Toast.LENGTH_SHORT).show();
                } else {
                    ChangeStatusModel model = new ChangeStatusModel();
                    model.setStatus(status);
                    model.setAttendanceDate(attendanceDate);
                    model.setEmployeeId(empId);
                    apiController = new ApiController();
                    apiController.postUpdateStatus(model, tokenManager);
                }

            }
        });

        // The keys "emp_ID", "emp_Name", "status" and "date" must match what the launching screen
        // puts in the Intent; any missing key leaves its field null.
        empId = getIntent().getStringExtra("emp_ID");
        empName = getIntent().getStringExtra("emp_Name");
        currentStatus = getIntent().getStringExtra("status");
        attendanceDate = getIntent().getStringExtra("date");

        txtEmpName.setText(empName);
        txtStatus.setText(currentStatus);
        // Only the display goes through convertDateTimeFormat, and attendanceDate keeps the
        // original string for the request.
        txtDate.setText(CommonUtils.convertDateTimeFormat(attendanceDate));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events reach this screen only between onResume and onPause, so a status reply posted
        // while it is paused is not handled here.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * This method lets EventBus deliver NetworkErrorEvent to this screen. The body takes no
     * action, so the selection stays in place.
     */
    public void onEvent(NetworkErrorEvent event) {

    }

    /**
     * A non-null ChangeStatusEvent ends the screen. The toast is still shown because finish() only
     * schedules the teardown.
     */
    public void onEvent(ChangeStatusEvent event) {
        if (event != null) {
            finish();
            Toast.makeText(EmployeeAttendanceDetailActivity.this, "Updated Suceesfully", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        return true;
    }

}
