package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.LstSiteEmployeeDetails;

/**
 * EventBus message carrying a LstSiteEmployeeDetails, read through getEmployeeModel, to
 * subscribers of this type.
 */
public class EditSiteEmployeeEvent {
    private final LstSiteEmployeeDetails employeeModel;

    public EditSiteEmployeeEvent(LstSiteEmployeeDetails employeeModel) {
        this.employeeModel = employeeModel;
    }

    public LstSiteEmployeeDetails getEmployeeModel() {
        return employeeModel;
    }
}
