/*
 * Gson model for an employee's attendance: a list of LstEmployeeAttendanceDetails entries from
 * lstWCCompanyEmployeeAttendanceTime, plus totals for present, absent, leave and week-off days.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeAttendanceModel {

    @SerializedName("lstWCCompanyEmployeeAttendanceTime")
    @Expose
    private List<LstEmployeeAttendanceDetails> lstEmployeeAttendanceDetails;

    /**
     * The four totals are primitive ints despite the txt prefix, so a missing key yields 0, and an
     * absent value can't be told apart from a real zero.
     */
    @SerializedName("Present")
    @Expose
    private int txtPresent;

    @SerializedName("Absent")
    @Expose
    private int txtAbsent;

    @SerializedName("Leave")
    @Expose
    private int txtLeave;

    @SerializedName("WeekOff")
    @Expose
    private int txtWeekOff;

    public int getTxtPresent() {
        return txtPresent;
    }

    public void setTxtPresent(int txtPresent) {
        this.txtPresent = txtPresent;
    }

    public int getTxtAbsent() {
        return txtAbsent;
    }

    public void setTxtAbsent(int txtAbsent) {
        this.txtAbsent = txtAbsent;
    }

    public int getTxtLeave() {
        return txtLeave;
    }

    public void setTxtLeave(int txtLeave) {
        this.txtLeave = txtLeave;
    }

    public int getTxtWeekOff() {
        return txtWeekOff;
    }

    public void setTxtWeekOff(int txtWeekOff) {
        this.txtWeekOff = txtWeekOff;
    }

    /**
     * Replaces the reference; the list passed in is stored as is, without copying.
     */
    public void setLstEmployeeAttendanceDetails(List<LstEmployeeAttendanceDetails> lstEmployeeAttendanceDetails) {
        this.lstEmployeeAttendanceDetails = lstEmployeeAttendanceDetails;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model.
     */
    public List<LstEmployeeAttendanceDetails> getLstEmployeeAttendanceDetails() {
        return lstEmployeeAttendanceDetails;
    }
}
