package com.branotor.facial.siteattendance.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.model.LstEmployeeAttendance;

import java.util.List;

/**
 * Lists site employees with their name, number and present and absent counts. The caller's list is
 * held by reference.
 */
public class EmployeeDetailsAdapter extends RecyclerView.Adapter<EmployeeDetailsAdapter.ViewHolder> {

    private List<LstEmployeeAttendance> lstSiteEmployeeDetails;
    private Context context;

    private Dialog customDialog;

    // Provide a suitable constructor (depends on the kind of dataset)
    public EmployeeDetailsAdapter(Context context, List<LstEmployeeAttendance> lstSiteEmployeeDetails) {
        this.lstSiteEmployeeDetails = lstSiteEmployeeDetails;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public EmployeeDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.site_employee_detail_item, parent, false);

        return new EmployeeDetailsAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        LstEmployeeAttendance employeeAttendance = lstSiteEmployeeDetails.get(position);
        holder.txtEmployeeName.setText(employeeAttendance.getFirstName());
        holder.txtEmployeeNo.setText(employeeAttendance.getEmployeeNo());
        // Concatenation always gives setText a String. A bare int would be taken as a string
        // resource id.
        holder.txtAbsentCount.setText("" + employeeAttendance.getAbsentCount());
        holder.txtPresentCount.setText("" + employeeAttendance.getPresentCount());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The list must not be null; size() is called on it directly.
        return lstSiteEmployeeDetails.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtEmployeeName, txtEmployeeNo, txtAadhaarNo,txtPresentCount,txtAbsentCount;

        /**
         * Views are looked up once here, so binding only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtEmployeeName = itemView.findViewById(R.id.txt_value_emp_name);
            txtEmployeeNo = itemView.findViewById(R.id.txt_value_emp_no);
            txtPresentCount = itemView.findViewById(R.id.txt_present_count);
            txtAbsentCount = itemView.findViewById(R.id.txt_absent_count);
        }
    }

}
