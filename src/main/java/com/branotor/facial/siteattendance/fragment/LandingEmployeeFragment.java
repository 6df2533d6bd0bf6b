/*
 * Shows the employee home screen. It inflates the layout and tints the status bar, installs the
 * layout's toolbar as the host activity's action bar, and opens EmployeeCheckInOutActivity from
 * its one button. Arguments given to newInstance are stored on the fragment but not read here.
 */
package com.branotor.facial.siteattendance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.activity.EmployeeCheckInOutActivity;
import com.branotor.facial.siteattendance.utils.CommonUtils;

/**
 * Employee home: one button to the employee's own attendance.
 */
public class LandingEmployeeFragment extends Fragment {

    /**
     * A factory is used instead of a constructor argument so the bundle travels as fragment
     * arguments, which Android restores when it recreates the fragment.
     */
    public static LandingEmployeeFragment newInstance(Bundle bundle) {
        LandingEmployeeFragment fragment = new LandingEmployeeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The host must be an AppCompatActivity, because the toolbar is installed through a cast to
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_landing_employee, container, false);
        CommonUtils.setStatusBarColor(getActivity());
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        Button btnMyAttendance = rootView.findViewById(R.id.btn_my_attendance);
        btnMyAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new activity is started on top of the host, so going back returns to this
                // home.
                startActivity(new Intent(getActivity(), EmployeeCheckInOutActivity.class));
            }
        });
        return rootView;
    }
}
