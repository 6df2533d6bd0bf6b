package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A changed check-in time of one employee on one day, sent to and returned by setlogintime.
 */
public class CheckInModel {

    @SerializedName("employeeId")
    @Expose
    private String employeeId;

    @SerializedName("attendanceDate")
    @Expose
    private String attendanceDate;

    @SerializedName("loginTime")
    @Expose
    private String loginTime;

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
