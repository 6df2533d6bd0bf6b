/*
 * One element of a per-day series: a date string with the employee and onboard counts for that
 * day.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DaywiseEmployeesPresent {

    /**
     * Stored exactly as sent; ordering or comparing dates needs parsing elsewhere, because string
     * order only matches date order for some formats.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Both counts are boxed and stay null when their key is missing.
     */
    @SerializedName("employeeCount")
    @Expose
    private Integer employeeCount;

    @SerializedName("onboardCount")
    @Expose
    private Integer onboardCount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(Integer employeeCount) {
        this.employeeCount = employeeCount;
    }

    public Integer getOnboardCount() {
        return onboardCount;
    }

    public void setOnboardCount(Integer onboardCount) {
        this.onboardCount = onboardCount;
    }
}
