/*
 * Holds the management dashboard payload that Gson fills from JSON and the app reads through
 * getters: four integer totals, an attendance date kept as text, and per-site and per-day lists.
 * Every field starts null and stays null when its JSON key is absent.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagerDashoardModel {

    /**
     * Boxed Integer, as are the other totals, so an absent key stays null; callers that unbox any
     * total must check for null first.
     */
    @SerializedName("totalSites")
    @Expose
    private Integer totalSites;
    @SerializedName("totalManpower")
    @Expose
    private Integer totalManpower;
    @SerializedName("utilizedManpower")
    @Expose
    private Integer utilizedManpower;
    @SerializedName("totalManHours")
    @Expose
    private Integer totalManHours;
    /**
     * Kept as the raw JSON string; nothing here parses it or checks its format.
     */
    @SerializedName("attendanceDate")
    @Expose
    private String attendanceDate;
    @SerializedName("siteManpower")
    @Expose
    private List<SiteManpower> siteManpower = null;
    @SerializedName("daywiseEmployeesPresent")
    @Expose
    private List<DaywiseEmployeesPresent> daywiseEmployeesPresent = null;

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this model.
     */
    public List<SiteManpower> getSiteManpower() {
        return siteManpower;
    }

    public void setSiteManpower(List<SiteManpower> siteManpower) {
        this.siteManpower = siteManpower;
    }

    public List<DaywiseEmployeesPresent> getDaywiseEmployeesPresent() {
        return daywiseEmployeesPresent;
    }

    public void setDaywiseEmployeesPresent(List<DaywiseEmployeesPresent> daywiseEmployeesPresent) {
        this.daywiseEmployeesPresent = daywiseEmployeesPresent;
    }

    public Integer getTotalSites() {
        return totalSites;
    }

    public void setTotalSites(Integer totalSites) {
        this.totalSites = totalSites;
    }

    public Integer getTotalManpower() {
        return totalManpower;
    }

    public void setTotalManpower(Integer totalManpower) {
        this.totalManpower = totalManpower;
    }

    public Integer getUtilizedManpower() {
        return utilizedManpower;
    }

    public void setUtilizedManpower(Integer utilizedManpower) {
        this.utilizedManpower = utilizedManpower;
    }

    public Integer getTotalManHours() {
        return totalManHours;
    }

    public void setTotalManHours(Integer totalManHours) {
        this.totalManHours = totalManHours;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

}
