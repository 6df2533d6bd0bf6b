package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new attendance status of one employee on one day, sent to and returned by changestatus.
 */
public class ChangeStatusModel {

    @SerializedName("employeeId")
    @Expose
    private String employeeId;

    @SerializedName("attendanceDate")
    @Expose
    private String attendanceDate;

    @SerializedName("status")
    @Expose
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
