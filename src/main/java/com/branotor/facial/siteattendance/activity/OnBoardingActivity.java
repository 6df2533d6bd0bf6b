package com.branotor.facial.siteattendance.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.fragment.OnBoardAccountDetailsFragment;
import com.branotor.facial.siteattendance.utils.CommonUtils;

/**
 * Host of OnBoardAccountDetailsFragment, which sets its own Toolbar and finishes this activity on
 * Up.
 */
public class OnBoardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        CommonUtils.setStatusBarColor(this);
        // After a recreation the fragment manager restores the fragment with what was typed.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_on_boarding, OnBoardAccountDetailsFragment.newInstance(null))
                    .commit();
        }
    }
}
