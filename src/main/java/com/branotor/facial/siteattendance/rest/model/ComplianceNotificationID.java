package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a compliance notification: the employee it concerns and what is wrong.
 */
public class ComplianceNotificationID {

    @SerializedName("employeeName")
    @Expose
    private String employeeName;

    @SerializedName("employeeCode")
    @Expose
    private String employeeCode;

    @SerializedName("description")
    @Expose
    private String description;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getDescription() {
        return description;
    }
}
