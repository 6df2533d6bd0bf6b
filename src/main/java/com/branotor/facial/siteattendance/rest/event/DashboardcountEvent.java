/*
 * Carries one DashboardCountModel in a final field; getDashboardCountModel returns that same
 * object without copying, null included.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.DashboardCountModel;

public class DashboardcountEvent {
    private final DashboardCountModel dashboardCountModel;

    public DashboardcountEvent(DashboardCountModel dashboardCountModel) {
        this.dashboardCountModel = dashboardCountModel;
    }

    public DashboardCountModel getDashboardCountModel() {
        return dashboardCountModel;
    }
}
