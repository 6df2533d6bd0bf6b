/*
 * Read-only Gson view of one day's attendance for a site: present and absent counts, the matching
 * lists of LstAttendanceSite, and the date as sent.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceSiteViewModel {

    /**
     * The counts are boxed, so a missing key leaves null, and auto-unboxing that into an int
     * throws NullPointerException.
     */
    @SerializedName("AbsentCount")
    @Expose
    private Integer absentCount;
    @SerializedName("lstAbsent")
    @Expose
    private List<LstAttendanceSite> lstAbsent;
    @SerializedName("lstPresent")
    @Expose
    private List<LstAttendanceSite> lstPresent;
    @SerializedName("PresentCount")
    @Expose
    private Integer presentCount;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("AttendanceDate")
    @Expose
    private String attendanceDate;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public Integer getPresentCount() {
        return presentCount;
    }

    public Integer getAbsentCount() {
        return absentCount;
    }

    public List<LstAttendanceSite> getLstPresent() {
        return lstPresent;
    }

    public List<LstAttendanceSite> getLstAbsent() {
        return lstAbsent;
    }
}
