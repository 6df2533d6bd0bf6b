package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.model.Attendance;
import com.branotor.facial.siteattendance.utils.CommonUtils;

import java.util.List;

/**
 * Shows one attendance record per row. The caller's list is held by reference, so later changes
 * show after a notify call.
 */
public class EmployeeCheckInOutAdapter extends RecyclerView.Adapter<EmployeeCheckInOutAdapter.ViewHolder> {

    private List<Attendance> lstAttendances;
    private Context context;

    // Provide a suitable constructor (depends on the kind of dataset)
    public EmployeeCheckInOutAdapter(Context context, List<Attendance> lstAttendances) {
        this.lstAttendances = lstAttendances;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public EmployeeCheckInOutAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_check_in_out, parent, false);

        return new EmployeeCheckInOutAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        Attendance attendance = lstAttendances.get(position);
        // Holders are reused, so each field below is written on both branches; otherwise a row
        // would keep a previous record's text.
        holder.txtStatus.setText("" + attendance.getStatus());
        if (attendance.getLoginTime() != null) {
            holder.txtCheckIn.setText(CommonUtils.convertDateToHM(attendance.getLoginTime()));
        }
        else {
            holder.txtCheckIn.setText("00:00");
        }
        if (attendance.getLogoutTime() != null) {
            holder.txtCheckOut.setText(CommonUtils.convertDateToHM(attendance.getLogoutTime()));
        } else {
            holder.txtCheckOut.setText("00:00");
        }
        if (attendance.getAttendanceDate() != null) {
            holder.txtDate.setText(CommonUtils.convertDataMonthFormat(attendance.getAttendanceDate()));
        }
        else {
            // A missing date shows the same "00:00" text as the time fields.
            holder.txtDate.setText("00:00");
        }

        if (attendance.getWorkedHours() != null) {
            holder.txtWorkingHours.setText(CommonUtils.converHHMM(attendance.getWorkedHours()));
        }
        else {
            holder.txtWorkingHours.setText("00:00");
        }
        if (attendance.getOtHours() != null) {
            holder.txtOTHours.setText(CommonUtils.converHHMM(attendance.getOtHours()));
        }
        else {
            holder.txtOTHours.setText("00:00");
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The list must not be null; size() is called on it directly.
        return lstAttendances.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCheckIn,txtCheckOut,txtDate,txtOTHours,txtWorkingHours,txtStatus;

        /**
         * Views are looked up once per holder so each bind skips findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtCheckIn = itemView.findViewById(R.id.txt_check_in);
            txtCheckOut = itemView.findViewById(R.id.txt_check_out);
            txtDate = itemView.findViewById(R.id.txt_date);
            txtOTHours = itemView.findViewById(R.id.txt_ot_hours);
            txtWorkingHours = itemView.findViewById(R.id.txt_worked_hours);
            txtStatus = itemView.findViewById(R.id.txt_status);
        }
    }

}
