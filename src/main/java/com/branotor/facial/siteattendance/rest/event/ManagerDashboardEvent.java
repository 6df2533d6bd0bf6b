/*
 * Immutable carrier that hands a ManagerDashoardModel from the code that posts it to its
 * subscribers; the reference is stored as given and may be null.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.ManagerDashoardModel;

public class ManagerDashboardEvent {

    private final ManagerDashoardModel managerDashoardModel;

    public ManagerDashboardEvent(ManagerDashoardModel managerDashoardModel) {
        this.managerDashoardModel = managerDashoardModel;
    }

    public ManagerDashoardModel getManagerDashoardModel() {
        return managerDashoardModel;
    }
}
