/*
 * Immutable event carrying a CheckInModel to subscribers; the reference is stored as given and may
 * be null.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.CheckInModel;

public class UpdateCheckInTimeEvent {

    private final CheckInModel checkInModel;

    public UpdateCheckInTimeEvent(CheckInModel checkInModel) {
        this.checkInModel = checkInModel;
    }

    public CheckInModel getCheckInModel() {
        return checkInModel;
    }
}
