package com.branotor.facial.siteattendance.rest.model;

import java.util.List;

/**
 * One page of the employees assigned to the current site.
 */
public class SiteEmployeeDataModel extends PagedModel<LstSiteEmployeeData> {

    public List<LstSiteEmployeeData> getLstSiteEmployeeDetails() {
        return getItems();
    }
}
