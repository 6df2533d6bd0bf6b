package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One employee's attendance of one day, sent to and returned by MarkAttendance.
 */
public class LstIndividualAttendance {

    @SerializedName("employeeId")
    @Expose
    private String employeeId;

    @SerializedName("attendanceDate")
    @Expose
    private String attendanceDate;

    @SerializedName("status")
    @Expose
    private String status;
}
