/*
 * Shows the admin home screen. onCreateView wires five buttons to their activities and a sixth to
 * the site-selection dialog, and keeps the five counter views in fields. Each onResume registers
 * with EventBus and requests today's dashboard data, and onEvent writes the reply into the
 * counters. onPause unregisters, so a reply that lands while the screen is paused never reaches
 * this fragment, and the next onResume requests it again.
 */
package com.branotor.facial.siteattendance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.activity.AttendanceSiteViewActivity;
import com.branotor.facial.siteattendance.activity.CheckInOutEmployeeActivity;
import com.branotor.facial.siteattendance.activity.EmployeeDetailsActivity;
import com.branotor.facial.siteattendance.activity.NotificationActivity;
import com.branotor.facial.siteattendance.activity.OnBoardingActivity;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.DashboardDataEvent;
import com.branotor.facial.siteattendance.rest.model.DashboardDataModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Admin home: today's counters of the current site and a button for every admin screen. The
 * counters are asked for in onResume, each time the home comes to the front, and filled in
 * onEvent(DashboardDataEvent).
 */
public class LandingFragment extends Fragment {

    /**
     * These are set in onCreateView and written only by onEvent. onEvent can run only between
     * onResume and onPause, which both come after onCreateView, so the fields are already set when
     * it does.
     */
    private TextView txtBudgeted, txtPresent, txtAbsent, txtEnrolled, txtNotifications;

    /**
     * A factory is used so the bundle becomes the fragment's arguments and survives recreation.
     * This class never reads it.
     */
    public static LandingFragment newInstance(Bundle bundle) {
        LandingFragment fragment = new LandingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The host must be an AppCompatActivity, because the toolbar is installed through a cast to
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_landing, container, false);
        CommonUtils.setStatusBarColor(getActivity());
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        txtBudgeted = rootView.findViewById(R.id.txt_budgeted);
        txtPresent = rootView.findViewById(R.id.txt_present);
        txtAbsent = rootView.findViewById(R.id.txt_absent);
        txtEnrolled = rootView.findViewById(R.id.txt_enrolled);
        txtNotifications = rootView.findViewById(R.id.txt_notifications);

        Button btnEmployees = rootView.findViewById(R.id.btn_employees);
        Button btnCheckInOut = rootView.findViewById(R.id.btn_check_in_out);
        Button btnAttendance = rootView.findViewById(R.id.btn_attendance);
        Button btnOnboarding = rootView.findViewById(R.id.btn_onboarding);
        Button btnNotifications = rootView.findViewById(R.id.btn_notifications);
        Button btnChangeSite = rootView.findViewById(R.id.btn_change_site);

        btnEmployees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EmployeeDetailsActivity.class));
            }
        });
        btnCheckInOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CheckInOutEmployeeActivity.class));
            }
        });
        btnAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AttendanceSiteViewActivity.class));
            }
        });
        btnOnboarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OnBoardingActivity.class));
            }
        });
        btnNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });
        // The site picker replaces this fragment with a fresh one once the tokens of the picked
        // site have arrived.
        btnChangeSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiteSelectionFragment.newInstance(null).show(getActivity().getSupportFragmentManager(), "site_selection");
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the request is sent means a fast reply cannot arrive before this
        // fragment is listening. This call must stay paired with the unregister in onPause, so
        // each resume registers exactly once.
        EventBus.getDefault().register(this);
        TokenManager tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        // The site comes from the token.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        // The day is formatted as a zero-padded yyyy-MM-dd in the device's default time zone. The
        // English locale keeps the digits ASCII whatever language the device uses.
        new ApiController().getDashboardData(today, tokenManager);
    }

    @Override
    public void onPause() {
        // This undoes the register call in onResume. Leaving it out would keep delivering events
        // to a paused fragment, and the next onResume would register it a second time.
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null event, or an event without data, leaves the counters showing their previous values.
     */
    public void onEvent(DashboardDataEvent dashboardDataEvent) {
        if (dashboardDataEvent != null && dashboardDataEvent.getDashboardData() != null) {
            DashboardDataModel data = dashboardDataEvent.getDashboardData();
            // Prepending "" turns each value into text, so a count of 12 shows as 12. Passing a
            // number straight to setText would instead be taken as a string resource id.
            txtBudgeted.setText("" + data.getBudgeted());
            txtPresent.setText("" + data.getPresent());
            txtAbsent.setText("" + data.getAbsent());
            txtEnrolled.setText("" + data.getEnrolled());
            txtNotifications.setText("" + data.getNotificationCount());
        }
    }
}
