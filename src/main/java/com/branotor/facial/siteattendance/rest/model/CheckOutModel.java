package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A changed check-out time of one employee on one day, sent to and returned by setlogouttime.
 */
public class CheckOutModel {

    @SerializedName("employeeId")
    @Expose
    private String employeeId;

    @SerializedName("attendanceDate")
    @Expose
    private String attendanceDate;

    @SerializedName("logoutTime")
    @Expose
    private String logoutTime;

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setLogoutTime(String logoutTime) {
        this.logoutTime = logoutTime;
    }
}
