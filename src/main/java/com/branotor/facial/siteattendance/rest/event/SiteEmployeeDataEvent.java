/*
 * Immutable event wrapping a SiteEmployeeDataModel, read back through its single getter; the
 * constructor stores the reference without copying or checking it, so it may be null.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.SiteEmployeeDataModel;

public class SiteEmployeeDataEvent {

    private final SiteEmployeeDataModel siteEmployeeDataModel;

    public SiteEmployeeDataEvent(SiteEmployeeDataModel siteEmployeeDataModel) {
        this.siteEmployeeDataModel = siteEmployeeDataModel;
    }

    public SiteEmployeeDataModel getSiteEmployeeDataModel() {
        return siteEmployeeDataModel;
    }
}
