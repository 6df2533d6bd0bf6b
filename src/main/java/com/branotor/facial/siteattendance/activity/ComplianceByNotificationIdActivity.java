/*
 * Shows the compliance entries for one notification, together with the notification's message.
 * onCreate reads the notification id and message from the launching Intent, shows a progress
 * dialog and asks ApiController for the entries. The reply arrives on the default EventBus, which
 * is registered only between onResume and onPause, as a ComplainceNotificationIdEvent or a
 * NetworkErrorEvent. Both handlers dismiss the dialog, so showProgressDialog must have run before
 * either event is delivered.
 */
package com.branotor.facial.siteattendance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.adapter.ComplainceByNotificationAdapter;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.ComplainceNotificationIdEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

public class ComplianceByNotificationIdActivity extends AppCompatActivity {

    private RecyclerView listNotification;
    private ProgressDialog progressDialog;
    private TokenManager tokenManager;
    private ApiController apiController;
    private ComplainceByNotificationAdapter complainceByNotificationAdapter;
    /**
     * Read once from the Notification_ID extra; a missing extra leaves it null, and it is passed
     * to the request as is.
     */
    private String notificationId;
    private TextView txtMessage;
    /**
     * Kept from the Message extra and put on screen only when the reply arrives.
     */
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compliance_by_notification_id);
        CommonUtils.setStatusBarColor(ComplianceByNotificationIdActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Intent intent = getIntent();
        notificationId = intent.getStringExtra("Notification_ID");
        message = intent.getStringExtra("Message");

        listNotification = findViewById(R.id.list_notification);
        txtMessage = findViewById(R.id.txt_message);

        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", MODE_PRIVATE));
        // Dismissed when the reply or a NetworkErrorEvent arrives.
        showProgressDialog("Please wait..");

        apiController = new ApiController();
        apiController.getComplianceNotificationID(notificationId,tokenManager);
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
     * A failure ends the wait with a toast, and the message text stays unset because only the
     * success handler shows it.
     */
    public void onEvent(NetworkErrorEvent event){
        progressDialog.dismiss();
        Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
    }
    /**
     * Sets the message even for a null event, but builds a fresh layout manager and adapter over
     * the returned list only when the event is present.
     */
    public void onEvent(ComplainceNotificationIdEvent e){
        progressDialog.dismiss();
        txtMessage.setText(message);
        if(e!=null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            listNotification.setLayoutManager(layoutManager);
            complainceByNotificationAdapter = new ComplainceByNotificationAdapter(this,e.getNotificationIDList());
            listNotification.setAdapter(complainceByNotificationAdapter);
        }

    }
    /**
     * Every menu item, including the up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
    /**
     * Replaces the field on each call, so the handlers dismiss only the latest dialog.
     */
    private void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.show();

    }
}
