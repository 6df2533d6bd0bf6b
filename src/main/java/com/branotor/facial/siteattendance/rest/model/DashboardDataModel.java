/*
 * Dashboard figures parsed by Gson: budgeted, present, absent and enrolled counts plus a
 * notification count. Each field is independent, and nothing here checks that present plus absent
 * equals budgeted or any other relation between them.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardDataModel {

    /**
     * All five counts are boxed Integers, so a key missing from the JSON leaves null, and callers
     * that unbox without a null check throw NullPointerException.
     */
    @SerializedName("budgeted")
    @Expose
    private Integer budgeted;
    @SerializedName("present")
    @Expose
    private Integer present;
    @SerializedName("absent")
    @Expose
    private Integer absent;

    /**
     * Mapped from the key enrolled, and settable separately from the budget figures above it.
     */
    @SerializedName("enrolled")
    @Expose
    private Integer enrolled;

    /**
     * Read from notificationCount and kept apart from the attendance counts.
     */
    @SerializedName("notificationCount")
    @Expose
    private Integer notificationCount;

    public Integer getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(Integer enrolled) {
        this.enrolled = enrolled;
    }

    public Integer getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

    public Integer getBudgeted() {
        return budgeted;
    }

    public void setBudgeted(Integer budgeted) {
        this.budgeted = budgeted;
    }

    public Integer getPresent() {
        return present;
    }

    public void setPresent(Integer present) {
        this.present = present;
    }

    public Integer getAbsent() {
        return absent;
    }

    public void setAbsent(Integer absent) {
        this.absent = absent;
    }

}
