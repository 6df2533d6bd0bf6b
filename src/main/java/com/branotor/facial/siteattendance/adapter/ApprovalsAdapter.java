/*
 * Binds approval requests into a PagedAdapter, which handles the list, the loading footer and the
 * row types; this class adds only the row layout, a blank footer item and the text of each row.
 * The rows set no click listener, so tapping one does nothing here.
 */
package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.model.ApprovalsModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;

/**
 * Paged list of approvals: the employee, the message and the date of each request.
 */
public class ApprovalsAdapter extends PagedAdapter<ApprovalsModel.Item> {

    public ApprovalsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater) {
        return new ApprovalViewHolder(inflater.inflate(R.layout.item_approval, parent, false));
    }

    @Override
    protected ApprovalsModel.Item newFooter() {
        return new ApprovalsModel.Item();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ApprovalsModel.Item item) {
        ApprovalViewHolder approvalViewHolder = (ApprovalViewHolder) holder;
        // Joins name and code with " - "; a null part shows as the word null, since string
        // concatenation turns null into "null".
        approvalViewHolder.txtEmployee.setText(item.getEmployeeName() + " - " + item.getEmployeeCode());
        approvalViewHolder.txtMessage.setText(item.getMessage());
        approvalViewHolder.txtDate.setText(CommonUtils.convertDate(item.getCreatedDate()));
    }

    /**
     * Looks up the three TextViews once per inflated view, so each bind only sets text.
     */
    protected class ApprovalViewHolder extends RecyclerView.ViewHolder {
        private TextView txtEmployee, txtMessage, txtDate;

        public ApprovalViewHolder(View view) {
            super(view);
            txtEmployee = view.findViewById(R.id.txt_employee);
            txtMessage = view.findViewById(R.id.txt_message);
            txtDate = view.findViewById(R.id.txt_date);
        }
    }
}
