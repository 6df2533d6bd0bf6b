/*
 * Loads the employee dashboard and lists its attendance entries. onCreate shows the progress bar
 * and starts the request through ApiController with the token from the "prefs" preferences. The
 * result comes back as an EmployeeDashboarEvent over EventBus, which hides the bar and fills the
 * RecyclerView with an EmployeeCheckInOutAdapter. Events are received only between onResume and
 * onPause.
 */
package com.branotor.facial.siteattendance.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.adapter.EmployeeCheckInOutAdapter;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.EmployeeDashboarEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

public class EmployeeCheckInOutActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private ApiController apiController;
    private TokenManager tokenManager;
    private RecyclerView listCheckInOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_employee_check_in_out);
        CommonUtils.setStatusBarColor(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        listCheckInOut = findViewById(R.id.list_check_in_out);
        progressBar = findViewById(R.id.listViewProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences prefs = this.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(prefs);
        // The request starts here, before onResume registers with EventBus. Its result is shown
        // only if the event is posted after that registration.
        apiController = new ApiController();
        apiController.getEmployeeDashboard(tokenManager);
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
     * This method lets EventBus deliver NetworkErrorEvent to this screen. The body takes no
     * action, so the progress bar and list stay as they were.
     */
    public void onEvent(NetworkErrorEvent event) {

    }

    public void onEvent(EmployeeDashboarEvent event) {
        // The bar is hidden before the null check, so it goes away even when the event is null.
        progressBar.setVisibility(View.GONE);
        if (event != null) {
            // A new layout manager and adapter are set for each event. A second event replaces the
            // list instead of adding to it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            listCheckInOut.setLayoutManager(linearLayoutManager);
            EmployeeCheckInOutAdapter checkInOutAdapter = new EmployeeCheckInOutAdapter(
                    this, event.getEmployeeDashboardModel().getAttendances());
            listCheckInOut.setAdapter(checkInOutAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        return true;
    }

}
