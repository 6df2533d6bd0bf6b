package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.RegularisationModel;

public class RegularisationEvent {

    private final RegularisationModel regularisationModel;

    public RegularisationEvent(RegularisationModel regularisationModel) {
        this.regularisationModel = regularisationModel;
    }

    /**
     * Returns the RegularisationModel passed to the constructor, which may be null.
     */
    public RegularisationModel getRegularisationModel() {
        return regularisationModel;
    }
}
