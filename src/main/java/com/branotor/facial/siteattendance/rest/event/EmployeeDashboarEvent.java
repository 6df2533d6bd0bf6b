/*
 * Wraps one EmployeeDashboardModel, assigned once at construction; getEmployeeDashboardModel hands
 * back that same object, or null if the constructor got null.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.EmployeeDashboardModel;

public class EmployeeDashboarEvent {

    private final EmployeeDashboardModel employeeDashboardModel;

    public EmployeeDashboarEvent(EmployeeDashboardModel employeeDashboardModel) {
        this.employeeDashboardModel = employeeDashboardModel;
    }

    public EmployeeDashboardModel getEmployeeDashboardModel() {
        return employeeDashboardModel;
    }
}
