/*
 * Lists the absent employees of a day on top of PagedAdapter, which holds the rows and the loading
 * footer; this class gives the row layout, a blank footer item and the binding. Unlike the present
 * list, rows show a status instead of times and offer no time editing.
 */
package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.activity.EmployeeAttendanceDetailActivity;
import com.branotor.facial.siteattendance.rest.model.DailyCheckinoutModel;

/**
 * Paged absent list of a day (AttendanceSiteAbsentFragment): name, code and status. Tapping a row
 * opens EmployeeAttendanceDetailActivity for that employee and day.
 */
public class CheckInOutPresentAdapter extends PagedAdapter<DailyCheckinoutModel.Item> {

    public CheckInOutPresentAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater) {
        return new EmpViewHolder(inflater.inflate(R.layout.item_attendance_absent, parent, false));
    }

    @Override
    protected DailyCheckinoutModel.Item newFooter() {
        return new DailyCheckinoutModel.Item();
    }

    /**
     * item is final so the click listener, set anew on every bind of a recycled holder, opens the
     * detail for the employee the row shows now.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final DailyCheckinoutModel.Item item) {
        EmpViewHolder empViewHolder = (EmpViewHolder) holder;
        empViewHolder.txtName.setText(item.getEmployeeName());
        empViewHolder.txtCode.setText(item.getEmployeeCode());
        // A null status shows as empty text, since TextView treats null as an empty string.
        empViewHolder.txtStatus.setText(item.getStatus());
        empViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys emp_ID, emp_Name, status and date are plain strings and must match what
                // the detail activity reads; they are the same ones the present list sends.
                Intent intent = new Intent(context, EmployeeAttendanceDetailActivity.class);
                intent.putExtra("emp_ID", item.getEmployeeId());
                intent.putExtra("emp_Name", item.getEmployeeName());
                intent.putExtra("status", item.getStatus());
                intent.putExtra("date", item.getAttendanceDate());
                context.startActivity(intent);
            }
        });
    }

    protected class EmpViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName, txtCode, txtStatus;

        public EmpViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_name);
            txtCode = view.findViewById(R.id.txt_code);
            txtStatus = view.findViewById(R.id.txt_status);
        }
    }
}
