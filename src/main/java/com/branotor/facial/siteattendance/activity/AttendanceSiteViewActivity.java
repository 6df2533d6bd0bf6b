package com.branotor.facial.siteattendance.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.fragment.AttendanceSiteAbsentFragment;
import com.branotor.facial.siteattendance.fragment.AttendanceSiteFragment;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A day's attendance of the current site: a date field and two tabs, Present
 * (AttendanceSiteFragment) and Absent (AttendanceSiteAbsentFragment). The fragments ask only for
 * later pages, so this screen asks for page 0 each time it shows a list.
 */
public class AttendanceSiteViewActivity extends AppCompatActivity {

    /**
     * The day shown, as yyyy-MM-dd. Both fragments read it whenever they send a request.
     */
    public static String aDateString;

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private EditText edtDate;
    private TabLayout tabLayout;
    private TokenManager tokenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_site_view);
        CommonUtils.setStatusBarColor(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", MODE_PRIVATE));

        aDateString = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(new Date());
        edtDate = findViewById(R.id.edt_date);
        edtDate.setText(aDateString);
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        tabLayout = findViewById(R.id.tab_layout);
        // The tabs are added before the listener, so selecting the first tab here sends nothing;
        // onResume shows it.
        tabLayout.addTab(tabLayout.newTab().setText("Present"));
        tabLayout.addTab(tabLayout.newTab().setText("Absent"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows the selected tab's list for the shown day each time the screen comes to the front, so
     * a status changed on another screen shows on coming back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showList(tabLayout.getSelectedTabPosition());
    }

    /**
     * Puts a fresh fragment for the tab at position (0 Present, 1 Absent) in the container, then
     * asks for page 0 of its list for aDateString. A fresh fragment starts its paging from scratch.
     */
    private void showList(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment;
        if (position == 1) {
            bundle.putInt("KEY_PAGE", 2);
            fragment = AttendanceSiteAbsentFragment.newInstance(bundle);
        } else {
            bundle.putInt("KEY_PAGE", 1);
            fragment = AttendanceSiteFragment.newInstance(bundle);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_attendance, fragment)
                .commitNow();

        // The reply comes back on the main thread after the fragment has registered in onResume.
        ApiController apiController = new ApiController();
        if (position == 1) {
            apiController.getCheckInOutDetails(aDateString, 0, "", tokenManager);
        } else {
            apiController.getCheckInOutPresentDetails(aDateString, 0, "", tokenManager);
        }
    }

    /**
     * Opens at the shown day; a picked day becomes aDateString and reloads the selected tab.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(aDateString));
        } catch (ParseException e) {
            // Keeps today.
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month counts from 0.
                aDateString = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                edtDate.setText(aDateString);
                showList(tabLayout.getSelectedTabPosition());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
