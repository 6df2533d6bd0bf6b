/*
 * Plain holder for one day's attendance history row, built through its constructor rather than by
 * Gson, since it has no serialization annotations.
 */
package com.branotor.facial.siteattendance.rest.model;

public class LstAttendanceHistory {

    private Integer budgeted;
    private Integer present;

    private Integer absent;

    private String txtDate;

    /**
     * The first three arguments are all Integers, so swapped arguments still compile. Pass
     * budgeted, present, absent, then txtDate; nothing checks that present plus absent matches
     * budgeted.
     */
    public LstAttendanceHistory(Integer budgeted, Integer present, Integer absent, String txtDate) {
        this.budgeted = budgeted;
        this.present = present;
        this.absent = absent;
        this.txtDate = txtDate;
    }

    public Integer getBudgeted() {
        return budgeted;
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

    public void setBudgeted(Integer budgeted) {
        this.budgeted = budgeted;
    }

    public String getTxtDate() {
        return txtDate;
    }

    public void setTxtDate(String txtDate) {
        this.txtDate = txtDate;
    }
}
