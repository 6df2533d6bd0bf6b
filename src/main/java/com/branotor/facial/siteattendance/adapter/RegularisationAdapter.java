/*
 * Shows regularisation requests in a RecyclerView, one row per item with its type, employee name
 * and code, formatted date, in and out times, and worked and overtime hours, plus one loading row
 * at the end while a page is being fetched. Items enter through add or addAll, and each notifies
 * an insertion at the end. addLoadingFooter appends a blank item and sets the flag;
 * removeLoadingFooter clears the flag and drops the last element. Because getItemViewType reads
 * the flag together with the list end, the footer has to be added after a page's items and removed
 * before the next page is appended.
 */
package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.model.RegularisationModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a paged list. While isLoadingAdded is true, the last element of results is a
 * blank placeholder shown as a loading row, not a real item.
 */
public class RegularisationAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context context;
    /**
     * Backing list, handed out and replaced as the same reference by getResults and setResults;
     * while the flag is set, its last element is the footer placeholder.
     */
    private List<RegularisationModel.Item> results;
    private static final int ITEM=0;
    private static final int LOADING=1;

    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clear; getItemViewType trusts
     * it to say whether the last element is the placeholder.
     */
    private boolean isLoadingAdded=false;

    public RegularisationAdapter(Context context) {
        this.context = context;
        results = new ArrayList<>();
    }

    public List<RegularisationModel.Item> getResults() {
        return results;
    }

    /**
     * Replaces the list reference and sends no change notification, so the caller has to refresh
     * the view itself.
     */
    public void setResults(List<RegularisationModel.Item> results) {
        this.results = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns only ITEM or LOADING, so only these two cases arise.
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
        View v1 = inflater.inflate(R.layout.item_regularisation, parent, false);
        return new EmpViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type check, so for the footer row this is the blank placeholder and
        // goes unused.
        RegularisationModel.Item item = results.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final EmpViewHolder empViewHolder = (EmpViewHolder) holder;
                empViewHolder.txtType.setText(item.getRegularizationType());
                // Name and code are joined with a dash, so name A and code 7 show as "A-7".
                empViewHolder.txtEmployee.setText(item.getEmployeeName() + "-" + item.getEmployeeCode());
                empViewHolder.txtDate.setText(CommonUtils.convertDate(item.getAttendanceDate()));
                empViewHolder.txtInTime.setText(item.getCheckInTime());
                empViewHolder.txtOutTime.setText(item.getCheckOutTime());
                empViewHolder.txtWorkedHrs.setText(item.getWorkedHours());
                empViewHolder.txtOtHrs.setText(item.getOtHours());
                break;
            case LOADING:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With five elements and the flag set, position 4 is LOADING and positions 0 to 3 are
        // ITEM; with the flag clear, every position is ITEM.
        return (position == results.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    public void add(RegularisationModel.Item r) {
        results.add(r);
        // Notifies the index just filled; after the list grows to three elements, position 2 is
        // reported.
        notifyItemInserted(results.size() - 1);
    }

    /**
     * Sends one insertion notification per element instead of a single range change.
     */
    public void addAll(List<RegularisationModel.Item> newResults) {
        for (RegularisationModel.Item result : newResults) {
            add(result);
        }
    }

    public void remove(RegularisationModel.Item r) {
        // Looks the item up by equals and takes its first match; an item that is not in the list
        // leaves everything unchanged.
        int position = results.indexOf(r);
        if (position > -1) {
            results.remove(position);
            notifyItemRemoved(position);
        }
    }


    public void clear() {
        // The flag is reset first so that a later add is not drawn as the loading row.
        isLoadingAdded = false;
        // Each pass removes the current first element and notifies position 0, until the count is
        // zero.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new RegularisationModel.Item());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Assumes the footer is the last element, which holds when it was added last.
        int position = results.size() - 1;
        RegularisationModel.Item item = getItem(position);
        if (item != null) {
            results.remove(position);
            notifyItemRemoved(position);
        }
    }

    public RegularisationModel.Item getItem(int position) {
        return results.get(position);
    }

    protected class EmpViewHolder extends RecyclerView.ViewHolder {
        private TextView txtType, txtEmployee, txtDate, txtInTime, txtOutTime, txtWorkedHrs, txtOtHrs;
        private MaterialButton btnApprove, btnReject;

        public EmpViewHolder(View view) {
            super(view);
            txtType = view.findViewById(R.id.txt_type);
            txtEmployee = view.findViewById(R.id.txt_employee);
            txtDate = view.findViewById(R.id.txt_date);
            txtInTime = view.findViewById(R.id.txt_in_time);
            txtOutTime = view.findViewById(R.id.txt_out_time);
            txtWorkedHrs = view.findViewById(R.id.txt_worked_hrs);
            txtOtHrs = view.findViewById(R.id.txt_ot_hrs);
            btnApprove = view.findViewById(R.id.btn_approve);
            btnReject = view.findViewById(R.id.btn_reject);
        }
    }

    /**
     * Holds the inflated item_loading view; onBindViewHolder binds nothing to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);

        }
    }
}
