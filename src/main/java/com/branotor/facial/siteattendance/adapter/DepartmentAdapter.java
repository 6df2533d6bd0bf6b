/*
 * Shows department names, one per row, and turns a tap into a call to select, which posts the
 * choice on the default EventBus instead of calling back to the screen. select is protected so a
 * subclass can post a different event from the same rows, as DesignationAdapter does.
 */
package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.rest.event.OnDepartmentEvent;
import com.branotor.facial.siteattendance.rest.model.LstDesignation;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Department picker of the onboarding screen. Tapping a row posts OnDepartmentEvent with that
 * department's name and id on the default EventBus.
 */
public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.MyViewHolder> {

    private Context context;
    private List<LstDesignation> departments;

    public DepartmentAdapter(Context context, List<LstDesignation> departments) {
        this.context = context;
        this.departments = departments;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_load_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the listener, reset on every bind of a recycled holder, posts the department
        // this row shows now.
        final LstDesignation department = departments.get(position);
        holder.txtName.setText(department.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(department);
            }
        });
    }

    /**
     * Posts name and id together; the event reaches whichever subscribers are registered on the
     * default bus at that moment.
     */
    protected void select(LstDesignation department) {
        EventBus.getDefault().post(new OnDepartmentEvent(department.getName(), department.getId()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which reads the list unchecked, never
        // runs for it.
        return departments == null ? 0 : departments.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;

        private MyViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
        }
    }
}
