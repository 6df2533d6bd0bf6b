package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.RegularisationModel;

public class RegularisationEvent {

    private final RegularisationModel regularisationModel;

    public RegularisationEvent(RegularisationModel regularisationModel) {
        this.regularisationModel = regularisationModel;
    }

    /**
     * Despite its name, this returns the RegularisationModel passed to the constructor, which may
     * be null.
     */
    public RegularisationModel getApprovalsModel() {
        return regularisationModel;
    }
}
