/*
 * Holds one EmployeeModel, fixed by the constructor and returned as the same reference by
 * getEmployeeModel.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.EmployeeModel;

public class EmployeeDataEvent {
    private final EmployeeModel employeeModel;

    public EmployeeDataEvent(EmployeeModel employeeModel) {
        this.employeeModel = employeeModel;
    }

    public EmployeeModel getEmployeeModel() {
        return employeeModel;
    }
}
