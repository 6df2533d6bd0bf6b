/*
 * Chooses the landing fragment from the role in the stored JWT and checks Google Play for an app
 * update. The stored employee details are parsed from preferences, the token is read from the
 * myPrefs preferences, and the role decides which fragment fills container_home. The update check
 * runs asynchronously, so its dialog can appear after the fragment is already shown.
 */
package com.branotor.facial.siteattendance.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.auth0.android.jwt.JWT;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.constant.UserRole;
import com.branotor.facial.siteattendance.fragment.LandingEmployeeFragment;
import com.branotor.facial.siteattendance.fragment.LandingFragment;
import com.branotor.facial.siteattendance.rest.model.AppUserDetail;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.VersionDialogManager;

public class LandingActivity extends AppCompatActivity {

    private AppUserDetail lstEmployeeDetails;
    private SharedPreferences preferences;
    private VersionDialogManager versionDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        CommonUtils.setStatusBarColor(this);

        // Gson returns null for a missing or empty JSON value, so lstEmployeeDetails can be null.
        String appUserValue = CommonUtils.getPreference(this, "key_EMP_DETAILS");
        Gson gson = new Gson();
        lstEmployeeDetails = gson.fromJson(appUserValue, AppUserDetail.class);

        preferences = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
        // A missing token yields the empty default, which is still passed to the JWT parser.
        String tokenValue = preferences.getString("token", "");
        JWT jwt = new JWT(tokenValue);
        // The role comes from the "rol" claim, and every comparison below ignores case. A token
        // without the claim gives "null", which matches no role.
        String claimValue = jwt.getClaim("rol").asString();
        String role = String.valueOf(claimValue);
        //Fragment
        if (role.equalsIgnoreCase(UserRole.ADMIN.getValue())
                || role.equalsIgnoreCase(UserRole.SUPER_ADMIN.getValue())
                || role.equalsIgnoreCase(UserRole.OPERATOR.getValue())
                || role.equalsIgnoreCase(UserRole.MANAGER.getValue())) {
            // Using replace rather than add means that on recreation the restored fragment is
            // swapped for a fresh one instead of being stacked.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_home, LandingFragment.newInstance(null))
                    .commit();
        } else  if (role.equalsIgnoreCase(UserRole.EMPLOYEE.getValue())) {

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_home, LandingEmployeeFragment.newInstance(null))
                    .commit();
        } else {
            // Any other role, including the "null" from a missing claim, falls back to the same
            // fragment as the staff roles.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_home, LandingFragment.newInstance(null))
                    .commit();
        }


        //Version Checker

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        // Offer an update when an immediate update is available and allowed.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                // This only shows the dialog; the update itself is not started here.
                versionDialogManager = new VersionDialogManager();
                versionDialogManager.showAlertDialog(this, "Update Available", "There is newer version of this application Available Click Update to Upgrade now", true);

            }
        });
    }


}
