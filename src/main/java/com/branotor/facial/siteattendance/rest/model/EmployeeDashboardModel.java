/*
 * A Gson wrapper that holds only the attendances list of the employee dashboard reply.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in employee's attendances of the current month.
 */
public class EmployeeDashboardModel {

    /**
     * This is null when the reply has no attendances key, and an empty list when the key holds an
     * empty JSON array.
     */
    @SerializedName("attendances")
    @Expose
    private List<Attendance> attendances;

    public List<Attendance> getAttendances() {
        return attendances;
    }
}
