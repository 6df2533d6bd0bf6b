/*
 * Shows alerts as rows of message and converted creation date on top of PagedAdapter, which owns
 * the item list, the loading footer and the choice of row type. This class supplies only the row
 * layout, a blank footer item and the binding, and turns a row tap into a start of the detail
 * activity.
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
import com.branotor.facial.siteattendance.activity.ComplianceByNotificationIdActivity;
import com.branotor.facial.siteattendance.rest.model.ComplianceModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;

/**
 * Paged list of alerts. Tapping a row opens ComplianceByNotificationIdActivity with that alert's
 * entries.
 */
public class AlertAdapter extends PagedAdapter<ComplianceModel.Item> {

    public AlertAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater) {
        return new AlertViewHolder(inflater.inflate(R.layout.item_alert, parent, false));
    }

    /**
     * PagedAdapter binds only ITEM rows, so this blank item is never passed to bindItem.
     */
    @Override
    protected ComplianceModel.Item newFooter() {
        return new ComplianceModel.Item();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final ComplianceModel.Item item) {
        AlertViewHolder alertViewHolder = (AlertViewHolder) holder;
        alertViewHolder.txtMessage.setText(item.getMessage());
        alertViewHolder.txtDate.setText(CommonUtils.convertDate(item.getCreatedDate()));
        // The listener is set again at each bind because holders are recycled; the final item it
        // captures is the row's current alert, whose id and message travel as extras under the
        // exact string keys Notification_ID and Message.
        alertViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ComplianceByNotificationIdActivity.class);
                intent.putExtra("Notification_ID", item.getId());
                intent.putExtra("Message", item.getMessage());
                context.startActivity(intent);
            }
        });
    }

    protected class AlertViewHolder extends RecyclerView.ViewHolder {
        private TextView txtMessage, txtDate;

        public AlertViewHolder(View view) {
            super(view);
            txtMessage = view.findViewById(R.id.txt_message);
            txtDate = view.findViewById(R.id.txt_date);
        }
    }
}
