/*
 * Wraps one CheckOutModel fixed at construction; getCheckOutModel returns that same object, or
 * null if null was passed in.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.CheckOutModel;

public class ChangeCheckOutTimeEvent {
    private final CheckOutModel checkOutModel;

    public ChangeCheckOutTimeEvent(CheckOutModel checkOutModel) {
        this.checkOutModel = checkOutModel;
    }

    public CheckOutModel getCheckOutModel() {
        return checkOutModel;
    }
}
