package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardCountModel {

    /**
     * Elements are DaywiseEmployeesPresent. The list is null when daywiseEmployeesPresent is missing
     * from the JSON.
     */
    @SerializedName("daywiseEmployeesPresent")
    @Expose
    private List<DaywiseEmployeesPresent> daywiseEmployeesPresent = null;

    public List<DaywiseEmployeesPresent> getDaywiseEmployeesPresent() {
        return daywiseEmployeesPresent;
    }

    public void setDaywiseEmployeesPresent(List<DaywiseEmployeesPresent> daywiseEmployeesPresent) {
        this.daywiseEmployeesPresent = daywiseEmployeesPresent;
    }

}
