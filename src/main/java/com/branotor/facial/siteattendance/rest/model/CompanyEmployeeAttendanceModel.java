/*
 * Gson wrapper for a single list of LstEmployeeAttendance, read or replaced through its getter and
 * setter.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyEmployeeAttendanceModel {

    /**
     * Maps the JSON key lstWCCompanyEmployeeAttendance to a shorter field name; the list is null
     * when the key is absent.
     */
    @SerializedName("lstWCCompanyEmployeeAttendance")
    @Expose
    private List<LstEmployeeAttendance> lstEmployeeAttendances;

    public List<LstEmployeeAttendance> getLstEmployeeAttendances() {
        return lstEmployeeAttendances;
    }

    public void setLstEmployeeAttendances(List<LstEmployeeAttendance> lstEmployeeAttendances) {
        this.lstEmployeeAttendances = lstEmployeeAttendances;
    }
}
