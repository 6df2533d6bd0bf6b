/*
 * Carries one EmployeeAttendanceModel, set once through the constructor; getEmployeeAttendance
 * returns that same reference with no copy or null check, so null in gives null out.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.EmployeeAttendanceModel;

public class EmployeeAttendanceEvent {
    private final EmployeeAttendanceModel employeeAttendanceModel;

    public EmployeeAttendanceEvent(EmployeeAttendanceModel employeeAttendanceModel) {
        this.employeeAttendanceModel = employeeAttendanceModel;
    }

    public EmployeeAttendanceModel getEmployeeAttendance() {
        return employeeAttendanceModel;
    }
}
