package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.LocationModel;

import java.util.List;

/**
 * EventBus message carrying the sites the signed-in user may switch to.
 */
public class LocationEvent {
    private final List<LocationModel> locationModel;

    public LocationEvent(List<LocationModel> locationModel) {
        this.locationModel = locationModel;
    }

    public List<LocationModel> getLocationModel() {
        return locationModel;
    }
}
