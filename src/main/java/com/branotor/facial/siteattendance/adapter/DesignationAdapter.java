package com.branotor.facial.siteattendance.adapter;

import android.content.Context;

import com.branotor.facial.siteattendance.rest.event.OnSiteSelectedEvent;
import com.branotor.facial.siteattendance.rest.model.LstDesignation;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Designation picker of the onboarding screen. Its rows are the department picker's, but tapping
 * one posts OnSiteSelectedEvent, which the onboarding screen takes as the designation choice.
 */
public class DesignationAdapter extends DepartmentAdapter {

    public DesignationAdapter(Context context, List<LstDesignation> designations) {
        super(context, designations);
    }

    @Override
    protected void select(LstDesignation designation) {
        EventBus.getDefault().post(new OnSiteSelectedEvent(designation.getName(), designation.getId()));
    }
}
