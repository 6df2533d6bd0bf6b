/*
 * Hosts three notification lists behind a TabLayout and swaps a single fragment in one container.
 * Selecting a tab calls showTab, which builds a new fragment for that position, and onCreate shows
 * the first one directly. Any options item, the Up arrow included, leaves the screen.
 */
package com.branotor.facial.siteattendance.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.fragment.AlertFragment;
import com.branotor.facial.siteattendance.fragment.ApprovalsFragment;
import com.branotor.facial.siteattendance.fragment.RegularisationFragment;
import com.branotor.facial.siteattendance.utils.CommonUtils;

/**
 * Notifications of the current site in three tabs: alerts, approvals and regularisations. Each
 * fragment loads its own list.
 */
public class NotificationActivity extends AppCompatActivity {

    /**
     * Runs on each creation, recreations included, so the screen always starts on the Alerts tab
     * with the Alerts list in the container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        CommonUtils.setStatusBarColor(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The tabs are added before the listener, so the first tab's fragment is shown below.
        tabLayout.addTab(tabLayout.newTab().setText("Alerts"));
        tabLayout.addTab(tabLayout.newTab().setText("Approvals"));
        tabLayout.addTab(tabLayout.newTab().setText("Regularisation"));
        // Only onTabSelected acts, so tapping the tab already shown does nothing and its list is
        // not rebuilt.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
    }

    /**
     * Replaces the container's fragment with a new one for the tab at position.
     */
    private void showTab(int position) {
        Fragment fragment;
        // Positions 1 and 2 match the Approvals and Regularisation tabs by the order they were
        // added; every other value, 0 included, falls back to alerts.
        if (position == 1) {
            fragment = new ApprovalsFragment();
        } else if (position == 2) {
            fragment = new RegularisationFragment();
        } else {
            fragment = new AlertFragment();
        }
        // commit() schedules the swap to run later on the main thread, unlike commitNow(); replace
        // drops whatever fragment the container held, so switching back always gets a fresh
        // instance.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_notification, fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, not only Home, goes back; returning true marks the item as handled.
        onBackPressed();
        return true;
    }
}
