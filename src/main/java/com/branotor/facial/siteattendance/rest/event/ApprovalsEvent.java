/*
 * Carries one ApprovalsModel, set once in the constructor and handed back unchanged by
 * getApprovalsModel, null included.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.ApprovalsModel;

public class ApprovalsEvent {

    private final ApprovalsModel approvalsModel;

    public ApprovalsEvent(ApprovalsModel approvalsModel) {
        this.approvalsModel = approvalsModel;
    }

    public ApprovalsModel getApprovalsModel() {
        return approvalsModel;
    }
}
