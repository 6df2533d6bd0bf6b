/*
 * Shows an employee's name, number and designation and a selected date, all taken from the
 * launching Intent, under a toolbar with an up arrow. While resumed it is registered with
 * EventBus, and its only handler is an empty one for NetworkErrorEvent.
 */
package com.branotor.facial.siteattendance.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.utils.CommonUtils;

import de.greenrobot.event.EventBus;

public class EmployeeAttendanceStatusActivity extends AppCompatActivity {

    private String empName, empNo, empDesignation, selectedDate;
    private Integer empId;
    private TextView txtEmpName, txtEmpNo, txtDesignation, txtSelected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_attendance_status);
        CommonUtils.setStatusBarColor(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        txtEmpName = findViewById(R.id.txt_name);
        txtDesignation = findViewById(R.id.txt_designation);
        txtEmpNo = findViewById(R.id.txt_emp_no);
        txtSelected = findViewById(R.id.txt_date);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // getExtras() is used without a check, so the Intent must carry extras. A missing "EMP_ID"
        // key gives 0 from getInt, which is then boxed into empId.
        empId = getIntent().getExtras().getInt("EMP_ID");
        empName = getIntent().getStringExtra("NAME");
        empNo = getIntent().getStringExtra("EMP_NO");
        empDesignation = getIntent().getStringExtra("EMP_DESIGNATION");
        selectedDate = getIntent().getStringExtra("DATE");

        txtEmpName.setText(empName);
        txtEmpNo.setText(empNo);
        txtDesignation.setText(empDesignation);
        txtSelected.setText(selectedDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 throws on register() for a class with no onEvent method. This empty handler lets
     * onResume register without that failure.
     */
    public void onEvent(NetworkErrorEvent event) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        return true;
    }
}
