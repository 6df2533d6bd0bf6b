/*
 * Gson model of an attendance listing: a status flag, present and absent lists of
 * LstAttendanceSite, and a date and a time as strings. The element type is shared with
 * AttendanceSiteViewModel, so changes to LstAttendanceSite affect both.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeModel {

    /**
     * Primitive, so a missing ResponseStatus reads as false.
     */
    @SerializedName("ResponseStatus")
    @Expose
    private boolean responseStatus;
    @SerializedName("lstPresent")
    @Expose
    private List<LstAttendanceSite> lstPresentList;
    @SerializedName("lstAbsent")
    @Expose
    private List<LstAttendanceSite> lstAbsentList;
    /**
     * sDate and sTime are kept as raw strings; any formatting or parsing happens in the callers.
     */
    @SerializedName("sDate")
    @Expose
    private String sDate;
    @SerializedName("sTime")
    @Expose
    private String sTime;

    public List<LstAttendanceSite> getLstAbsentList() {
        return lstAbsentList;
    }

    public void setLstAbsentList(List<LstAttendanceSite> lstAbsentList) {
        this.lstAbsentList = lstAbsentList;
    }

    public List<LstAttendanceSite> getLstPresentList() {
        return lstPresentList;
    }

    public void setLstPresentList(List<LstAttendanceSite> lstPresentList) {
        this.lstPresentList = lstPresentList;
    }

    /**
     * The getter names getsDate and getsTime keep the field's lower-case s, so callers must use
     * exactly these spellings.
     */
    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public boolean isResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(boolean responseStatus) {
        this.responseStatus = responseStatus;
    }

}
