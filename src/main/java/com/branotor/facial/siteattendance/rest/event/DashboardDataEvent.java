/*
 * Carries one DashboardDataModel, fixed at construction and read back through getDashboardData as
 * the same reference, or null if given null.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.DashboardDataModel;

public class DashboardDataEvent {
    private final DashboardDataModel dashboardDataModel;

    public DashboardDataEvent(DashboardDataModel dashboardDataModel) {
        this.dashboardDataModel = dashboardDataModel;
    }

    public DashboardDataModel getDashboardData() {
        return dashboardDataModel;
    }
}
