package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardCountModel {

    /**
     * Elements are LstDashboardCount. The list is null when daywiseEmployeesPresent is missing
     * from the JSON.
     */
    @SerializedName("daywiseEmployeesPresent")
    @Expose
    private List<LstDashboardCount> daywiseEmployeesPresent = null;

    public List<LstDashboardCount> getDaywiseEmployeesPresent() {
        return daywiseEmployeesPresent;
    }

    public void setDaywiseEmployeesPresent(List<LstDashboardCount> daywiseEmployeesPresent) {
        this.daywiseEmployeesPresent = daywiseEmployeesPresent;
    }

}
