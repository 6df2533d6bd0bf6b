/*
 * Shows a paged list of site employees in a RecyclerView, with a spinner row at the end while more
 * data loads. The results list drives everything. add, addAll, remove and clear change it and send
 * the matching insert or remove notifications. getItemViewType treats the last row as the spinner
 * only while isLoadingAdded is set. Callers wrap each page load in addLoadingFooter and
 * removeLoadingFooter, and tapping an employee row posts an OnDeleteEmployeeEvent to the default
 * EventBus.
 */
package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.constant.SystemConstants;
import com.branotor.facial.siteattendance.rest.event.OnDeleteEmployeeEvent;
import com.branotor.facial.siteattendance.rest.model.LstSiteEmployeeData;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EmpCheckInOutDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding rows.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private List<LstSiteEmployeeData> results;
    private Context context;

    /**
     * True while the last entry in results is the empty footer placeholder rather than an
     * employee.
     */
    private boolean isLoadingAdded = false;

    public EmpCheckInOutDetailAdapter(Context context) {
        this.context = context;
        results = new ArrayList<>();
    }

    public List<LstSiteEmployeeData> getResults() {
        return results;
    }

    /**
     * Swaps the backing list without any change notification, so the caller must notify the
     * adapter afterwards; passing null makes getItemCount report 0.
     */
    public void setResults(List<LstSiteEmployeeData> results) {
        this.results = results;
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
                View v2 = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.item_check_in_out_detail, parent, false);
        return new EmpViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row is read before the switch, so on the footer row this is the empty placeholder,
        // which the LOADING branch ignores.
        final LstSiteEmployeeData result = results.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final EmpViewHolder empViewHolder = (EmpViewHolder) holder;
                empViewHolder.mEmpName.setText(result.getName());
                // Concatenating with an empty string turns the code into text whatever its type.
                empViewHolder.mEmpNo.setText("" + result.getCode());
                String imageUrl = SystemConstants.BASE_URL_IMG + result.getAvatarUrl();
                // Shows the placeholder drawable while loading and on failure, scales the image to
                // the view, and tags the request with the context so it can be paused or cancelled
                // by that tag.
                Picasso.get().load(imageUrl).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).fit().centerCrop().tag(context).into(empViewHolder.empImage);
                empViewHolder.layoutEmpData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new OnDeleteEmployeeEvent(result.getId(), result.getName(), result.getId(), position));
                    }
                });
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
        // Example: with 11 entries and the footer added, position 10 is LOADING and positions 0 to
        // 9 are ITEM.
        return (position == results.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
   Helpers
   _________________________________________________________________________________________________
    */

    public void add(LstSiteEmployeeData r) {
        results.add(r);
        notifyItemInserted(results.size() - 1);
    }

    public void addAll(List<LstSiteEmployeeData> newResults) {
        for (LstSiteEmployeeData result : newResults) {
            add(result);
        }
    }

    public void remove(LstSiteEmployeeData r) {
        // indexOf matches by equals, so only the first equal entry is removed and a missing one
        // changes nothing.
        int position = results.indexOf(r);
        if (position > -1) {
            results.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first, then the front entry is removed until none are left, sending
        // one removal notice per row.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the placeholder is added, so the new last row is typed LOADING
        // when it is laid out.
        isLoadingAdded = true;
        add(new LstSiteEmployeeData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the footer is the last entry; the null check passes for the placeholder that
        // addLoadingFooter added.
        int position = results.size() - 1;
        LstSiteEmployeeData result = getItem(position);

        if (result != null) {
            results.remove(position);
            notifyItemRemoved(position);
        }
    }

    public LstSiteEmployeeData getItem(int position) {
        return results.get(position);
    }


    /*
    View Holders
    _________________________________________________________________________________________________
     */

    /**
     * Employee Detail
     */

    protected class EmpViewHolder extends RecyclerView.ViewHolder {
        private TextView mEmpName, mEmpNo;
        private ProgressBar mProgress;
        private CircleImageView empImage;
        private LinearLayout layoutEmpData;

        public EmpViewHolder(View itemView) {
            super(itemView);

            mEmpName = itemView.findViewById(R.id.txt_emp_name);
            mEmpNo = itemView.findViewById(R.id.txt_emp_id);
            empImage = itemView.findViewById(R.id.emp_image);
            layoutEmpData = itemView.findViewById(R.id.layout_main);
        }
    }

    /**
     * Loading View
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

}
