/*
 * The model reference is final and set only by the constructor, and getChangeStatusModel returns
 * it as given, null included.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.ChangeStatusModel;

/**
 * EventBus message carrying a ChangeStatusModel.
 */
public class ChangeStatusEvent {

    private final ChangeStatusModel changeStatusModel;

    public ChangeStatusEvent(ChangeStatusModel changeStatusModel) {
        this.changeStatusModel = changeStatusModel;
    }

    public ChangeStatusModel getChangeStatusModel() {
        return changeStatusModel;
    }
}
