package com.branotor.facial.siteattendance.rest.event;

public class OnDepartmentEvent {

    private final String selectedDepartment;
    private final String departmentId;

    /**
     * Both arguments are Strings, so swapped arguments still compile. Pass selectedDepartment
     * first, then departmentId.
     */
    public OnDepartmentEvent(String selectedDepartment, String departmentId) {
        this.selectedDepartment = selectedDepartment;
        this.departmentId = departmentId;
    }

    public String getSelectedDepartment() {
        return selectedDepartment;
    }

    public String getDepartmentId() {
        return departmentId;
    }
}
