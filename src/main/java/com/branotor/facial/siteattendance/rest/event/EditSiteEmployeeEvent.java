package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.LstSiteEmployeeData;

/**
 * EventBus message carrying a LstSiteEmployeeData, read through getEmployeeModel, to
 * subscribers of this type.
 */
public class EditSiteEmployeeEvent {
    private final LstSiteEmployeeData employeeModel;

    public EditSiteEmployeeEvent(LstSiteEmployeeData employeeModel) {
        this.employeeModel = employeeModel;
    }

    public LstSiteEmployeeData getEmployeeModel() {
        return employeeModel;
    }
}
