/*
 * A read-only Gson model of one employee's row in a monthly attendance summary, holding the name,
 * number and two day counts.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One employee's present and absent days of a month in the company attendance.
 */
public class LstEmployeeAttendance {

    /**
     * This reply uses capitalised keys such as FirstName, unlike the camel-case models. The
     * SerializedName values must match that case exactly, or the fields stay null.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("EmployeeNo")
    @Expose
    private String employeeNo;

    /**
     * The counts are boxed Integers, so a missing key gives null rather than 0. Unboxing one
     * without a null check throws NullPointerException.
     */
    @SerializedName("PresentCount")
    @Expose
    private Integer presentCount;

    @SerializedName("AbsentCount")
    @Expose
    private Integer absentCount;

    public String getFirstName() {
        return firstName;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public Integer getAbsentCount() {
        return absentCount;
    }

    public Integer getPresentCount() {
        return presentCount;
    }
}
