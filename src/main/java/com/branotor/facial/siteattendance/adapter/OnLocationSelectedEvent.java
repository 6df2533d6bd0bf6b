/*
 * Carries the LocationModel of a site tapped in LocationAdapter to EventBus subscribers, which
 * read it through getLocationModel.
 */
package com.branotor.facial.siteattendance.adapter;

import com.branotor.facial.siteattendance.rest.model.LocationModel;

public class OnLocationSelectedEvent {

    private final LocationModel locationModel;

    public OnLocationSelectedEvent(LocationModel locationModel) {
        this.locationModel = locationModel;
    }

    public LocationModel getLocationModel() {
        return locationModel;
    }
}
