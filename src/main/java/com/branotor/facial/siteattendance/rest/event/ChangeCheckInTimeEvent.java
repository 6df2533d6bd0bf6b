/*
 * Wraps one CheckInModel fixed at construction; getCheckInModel returns the same reference with no
 * copying or null check.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.CheckInModel;

public class ChangeCheckInTimeEvent {
    private final CheckInModel checkInModel;

    public ChangeCheckInTimeEvent(CheckInModel checkInModel) {
        this.checkInModel = checkInModel;
    }

    public CheckInModel getCheckInModel() {
        return checkInModel;
    }
}
