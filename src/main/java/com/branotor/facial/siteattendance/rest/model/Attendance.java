/*
 * A read-only Gson model of one attendance row. Each field is filled from its JSON key and
 * returned as the raw string, with no parsing of the times or hours.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of one employee. Times are ISO date-times, worked and overtime hours HH:mm:ss.
 */
public class Attendance {

    @SerializedName("attendanceDate")
    @Expose
    private String attendanceDate;

    @SerializedName("loginTime")
    @Expose
    private String loginTime;

    @SerializedName("logoutTime")
    @Expose
    private String logoutTime;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The hours are kept as text, so 08:30:00 means eight and a half hours. Any arithmetic must
     * parse the string first.
     */
    @SerializedName("workedHours")
    @Expose
    private String workedHours;

    @SerializedName("otHours")
    @Expose
    private String otHours;

    /**
     * Each getter returns null when its key was missing from the reply, because no defaults are
     * applied.
     */
    public String getLoginTime() {
        return loginTime;
    }

    public String getLogoutTime() {
        return logoutTime;
    }

    public String getStatus() {
        return status;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getWorkedHours() {
        return workedHours;
    }

    public String getOtHours() {
        return otHours;
    }
}
