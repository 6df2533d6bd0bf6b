package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.model.ApprovalsModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of approval notifications. While isLoadingAdded is true, the last element of
 * movieResults is a blank placeholder shown as a loading row.
 */
public class ApprovalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ApprovalsModel.Item> movieResults;
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private boolean isLoadingAdded = false;

    public ApprovalsAdapter(Context context) {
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
        View v1 = inflater.inflate(R.layout.item_approval, parent, false);
        return new ApprovalViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For the footer row this is the blank placeholder Item, which is never bound.
        ApprovalsModel.Item item = movieResults.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                ApprovalViewHolder approvalViewHolder = (ApprovalViewHolder) holder;
                approvalViewHolder.txtEmployee.setText(item.getEmployeeName() + " - " + item.getEmployeeCode());
                approvalViewHolder.txtMessage.setText(item.getMessage());
                approvalViewHolder.txtDate.setText(CommonUtils.convertDate(item.getCreatedDate()));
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

    public void add(ApprovalsModel.Item r) {
        movieResults.add(r);
        notifyItemInserted(movieResults.size() - 1);
    }

    public void addAll(List<ApprovalsModel.Item> moveResults) {
        for (ApprovalsModel.Item result : moveResults) {
            add(result);
        }
    }

    public void remove(ApprovalsModel.Item r) {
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
        add(new ApprovalsModel.Item());
    }

    /**
     * Drops the last element, so this expects the footer to be present.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = movieResults.size() - 1;
        ApprovalsModel.Item item = getItem(position);
        if (item != null) {
            movieResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ApprovalsModel.Item getItem(int position) {
        return movieResults.get(position);
    }

    protected class ApprovalViewHolder extends RecyclerView.ViewHolder {
        private TextView txtEmployee, txtMessage, txtDate;

        public ApprovalViewHolder(View view) {
            super(view);
            txtEmployee = (TextView) view.findViewById(R.id.txt_employee);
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
