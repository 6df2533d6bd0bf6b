/*
 * Lists site employees with their name, code and Aadhaar number, and narrows the list by a search
 * on the name. Two references are kept: the full list passed to the constructor, and the displayed
 * list, which starts as that same object and is replaced by the filter's results. Binding and
 * counting read only the displayed list, while filtering always scans the full list, so successive
 * searches don't narrow each other. An empty query brings back the full list itself.
 */
package com.branotor.facial.siteattendance.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.model.OnboardModel;

import java.util.ArrayList;
import java.util.List;

public class SiteEmployeeDetailsAdapter extends RecyclerView.Adapter<SiteEmployeeDetailsAdapter.ViewHolder> implements Filterable {

    private Context context;

    private Dialog customDialog;
    /**
     * Full list given to the constructor; the filter scans this and never modifies it.
     */
    private List<OnboardModel> lstSiteEmployeeDetails;

    /**
     * Rows currently displayed; getItemCount and onBindViewHolder read only this list.
     */
    private List<OnboardModel> filterModel;

    public SiteEmployeeDetailsAdapter(Context mContext, List<OnboardModel> siteEmployeeDetails) {
        this.lstSiteEmployeeDetails = siteEmployeeDetails;
        this.filterModel = siteEmployeeDetails;
        this.context = mContext;

    }

    /**
     * Each position becomes its own view type, while onCreateViewHolder ignores the type and
     * inflates the same layout for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public SiteEmployeeDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.site_employee_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SiteEmployeeDetailsAdapter.ViewHolder holder, int position) {
        final OnboardModel siteModel = filterModel.get(position);
        holder.txtEmployeeName.setText(siteModel.getName());
        // The concatenation turns whatever getCode returns into text before it reaches setText.
        holder.txtEmployeeNo.setText("" + siteModel.getCode());
        holder.txtAadhaarNo.setText(siteModel.getAadharNumber());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when filtering moves it.
        return position;
    }

    @Override
    public int getItemCount() {
        return filterModel.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread, so the rows on screen change only in publishResults.
                List<OnboardModel> rows;
                // An empty query returns the full list reference itself rather than a copy.
                if (charString.isEmpty()) {
                    rows = lstSiteEmployeeDetails;
                } else {
                    // A new list is built, so the full list stays untouched; the query "Ab" keeps
                    // names such as "Cab" and "ABC".
                    List<OnboardModel> filteredList = new ArrayList<>();
                    for (OnboardModel row : lstSiteEmployeeDetails) {
                        // case-insensitive match on the employee name
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    rows = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = rows;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread, swaps in the filtered rows and redraws every row.
                filterModel = (ArrayList<OnboardModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtEmployeeName, txtEmployeeNo, txtAadhaarNo, txtEdit, txtUpload,
                txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            txtEmployeeName = itemView.findViewById(R.id.txt_value_emp_name);
            txtEmployeeNo = itemView.findViewById(R.id.txt_value_emp_no);
            txtAadhaarNo = itemView.findViewById(R.id.txt_value_aadhaar_number);
            txtEdit = itemView.findViewById(R.id.txt_edit);
            txtUpload = itemView.findViewById(R.id.txt_upload);
            txtDelete = itemView.findViewById(R.id.txt_delete);

        }
    }
}
