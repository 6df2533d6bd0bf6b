package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.activity.ComplianceByNotificationIdActivity;
import com.branotor.facial.siteattendance.rest.model.ComplianceModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of alerts. Tapping a row opens ComplianceByNotificationIdActivity with that alert's
 * entries. While isLoadingAdded is true, the last element of movieResults is a blank placeholder
 * shown as a loading row.
 */
public class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ComplianceModel.Item> movieResults;
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private boolean isLoadingAdded = false;

    public AlertAdapter(Context context) {
        this.context = context;
        movieResults = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View view = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingVH(view);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.item_alert, parent, false);
        return new AlertViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For the footer row this is the blank placeholder Item, which is never bound.
        final ComplianceModel.Item item = movieResults.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final AlertViewHolder alertViewHolder = (AlertViewHolder) holder;
                alertViewHolder.txtMessage.setText(item.getMessage());
                alertViewHolder.txtDate.setText(CommonUtils.convertDate(item.getCreatedDate()));
                alertViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ComplianceByNotificationIdActivity.class);
                        intent.putExtra("Notification_ID", item.getId());
                        intent.putExtra("Message", item.getMessage());
                        context.startActivity(intent);
                    }
                });
                break;
            case LOADING:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return movieResults == null ? 0 : movieResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer whenever the flag is set, so remove the footer before adding
        // the next page.
        return (position == movieResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(ComplianceModel.Item r) {
        movieResults.add(r);
        notifyItemInserted(movieResults.size() - 1);
    }

    public void addAll(List<ComplianceModel.Item> moveResults) {
        for (ComplianceModel.Item result : moveResults) {
            add(result);
        }
    }

    public void remove(ComplianceModel.Item r) {
        int position = movieResults.indexOf(r);
        if (position > -1) {
            movieResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is cleared first so no row is still treated as a footer while the list empties.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void addLoadingFooter() {
        // The flag is set before the placeholder goes in, so the new last row gets the LOADING
        // type.
        isLoadingAdded = true;
        add(new ComplianceModel.Item());
    }

    /**
     * Drops the last element, so this expects the footer to be present.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = movieResults.size() - 1;
        ComplianceModel.Item item = getItem(position);
        if (item != null) {
            movieResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ComplianceModel.Item getItem(int position) {
        return movieResults.get(position);
    }

    protected class AlertViewHolder extends RecyclerView.ViewHolder {
        private TextView txtMessage, txtDate;

        public AlertViewHolder(View view) {
            super(view);
            txtMessage = (TextView) view.findViewById(R.id.txt_message);
            txtDate = (TextView) view.findViewById(R.id.txt_date);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
