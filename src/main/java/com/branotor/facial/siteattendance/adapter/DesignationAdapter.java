package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.event.OnSiteSelectedEvent;
import com.branotor.facial.siteattendance.rest.model.LstDesignation;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Designation picker of the onboarding screen. Tapping a row posts OnSiteSelectedEvent, which the
 * onboarding screen takes as the designation choice, with that designation's name and id.
 */
public class DesignationAdapter extends RecyclerView.Adapter<DesignationAdapter.MyViewHolder> {

    private Context context;
    private List<LstDesignation> designations;

    public DesignationAdapter(Context context, List<LstDesignation> designations) {
        this.context = context;
        this.designations = designations;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_load_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final LstDesignation designation = designations.get(position);
        holder.txtName.setText(designation.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnSiteSelectedEvent(designation.getName(), designation.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return designations == null ? 0 : designations.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;

        private MyViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }
}
