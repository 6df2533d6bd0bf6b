/*
 * Shows one employee's check-in and check-out records for the current month. onCreate reads the
 * employee id and name from the launching Intent, shows a spinner and asks ApiController for the
 * records. The reply comes back through the default EventBus as an EmployeeCheckinOutEvent or a
 * NetworkErrorEvent, and this screen is registered to receive it only between onResume and
 * onPause. Either event hides the spinner, and the records event also fills the list.
 */
package com.branotor.facial.siteattendance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.adapter.EmployeeCheckInOutAdapter;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.EmployeeCheckinOutEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class CheckInOutByIDActivity extends AppCompatActivity {

    private RecyclerView listCheckInOut;
    private ProgressBar progressBar;
    private TokenManager tokenManager;
    private ApiController apiController;
    private TextView txtEmpName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_check_in_out_by_id);
        CommonUtils.setStatusBarColor(CheckInOutByIDActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();
        String empId = intent.getStringExtra("EMP_ID");
        String empName = intent.getStringExtra("NAME");
        // Appending an empty string turns a missing NAME extra into the text null, so the log call
        // always gets a non-null message.
        Log.e("Emp_Name",empName+"");

        listCheckInOut = findViewById(R.id.list_check_in_out);
        progressBar = findViewById(R.id.listViewProgressBar);
        txtEmpName = findViewById(R.id.txt_name);

        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", Context.MODE_PRIVATE));
        txtEmpName.setText(empName);
        // Year and month come from the device clock at creation, so the screen keeps showing that
        // month even if it stays open across a month boundary.
        final Calendar c = Calendar.getInstance();
        final String currentYear = String.valueOf(c.get(Calendar.YEAR));
        final int currentMonth = c.get(Calendar.MONTH);
        // Hidden when the records or a NetworkErrorEvent arrive.
        progressBar.setVisibility(View.VISIBLE);
        apiController = new ApiController();
        // Calendar months are zero-based, the API expects 1-12
        apiController.getEmpCheckinOutById(empId,currentYear,currentMonth+1,tokenManager);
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
     * Builds a new layout manager and adapter on every delivery, replacing any earlier list; a
     * null event only hides the spinner and leaves the list empty.
     */
    public void onEvent(EmployeeCheckinOutEvent e){
        progressBar.setVisibility(View.GONE);
        if (e!=null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            listCheckInOut.setLayoutManager(layoutManager);
            EmployeeCheckInOutAdapter adapter = new EmployeeCheckInOutAdapter(this,e.getAttendances());
            listCheckInOut.setAdapter(adapter);
        }
    }
    /**
     * Any network failure ends the wait with a short toast, and no retry is made.
     */
    public void onEvent(NetworkErrorEvent event){
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
    }
    /**
     * Every menu item, including the toolbar's up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
