/*
 * A fixed, unpaged list adapter: it keeps the list it was given and binds each entry into a row of
 * employee name and code plus the entry's description. Rows have no click listener.
 */
package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.model.ComplianceNotificationID;

import java.util.List;

/**
 * The entries of one compliance notification: the employee and what is wrong. A null list shows
 * no rows.
 */
public class ComplainceByNotificationAdapter extends RecyclerView.Adapter<ComplainceByNotificationAdapter.MyViewHolder> {

    private Context context;
    private List<ComplianceNotificationID> notificationList;

    public ComplainceByNotificationAdapter(Context context, List<ComplianceNotificationID> notificationList) {
        this.context = context;
        // The list is kept by reference, not copied, so changes the caller makes to it appear only
        // after the adapter is notified.
        this.notificationList = notificationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_compliance_notification, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ComplianceNotificationID entry = notificationList.get(position);
        // Name and code are joined with " - "; a null part shows as the text null.
        holder.txtEmployee.setText(entry.getEmployeeName() + " - " + entry.getEmployeeCode());
        holder.txtDescription.setText(entry.getDescription());
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never calls onBindViewHolder, where the
        // list is read without a null check.
        return notificationList == null ? 0 : notificationList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtEmployee, txtDescription;

        private MyViewHolder(View itemView) {
            super(itemView);
            txtEmployee = itemView.findViewById(R.id.txt_employee);
            txtDescription = itemView.findViewById(R.id.txt_description);
        }
    }
}
