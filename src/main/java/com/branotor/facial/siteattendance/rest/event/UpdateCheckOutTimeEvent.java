/*
 * Immutable event carrying a CheckOutModel to subscribers; the constructor stores the reference
 * unchanged, so it may be null.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.CheckOutModel;

public class UpdateCheckOutTimeEvent {

    private final CheckOutModel checkOutModel;

    public UpdateCheckOutTimeEvent(CheckOutModel checkOutModel) {
        this.checkOutModel = checkOutModel;
    }

    public CheckOutModel getCheckOutModel() {
        return checkOutModel;
    }
}
