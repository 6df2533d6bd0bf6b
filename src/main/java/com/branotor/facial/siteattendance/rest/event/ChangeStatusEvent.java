package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.ChangeStatusModel;

/**
 * EventBus message carrying a ChangeStatusModel, though its field and getter use the
 * attendance-view name.
 */
public class ChangeStatusEvent {

    private final ChangeStatusModel attendanceSiteViewModel;

    public ChangeStatusEvent(ChangeStatusModel attendanceSiteViewModel) {
        this.attendanceSiteViewModel = attendanceSiteViewModel;
    }

    public ChangeStatusModel getAttendanceSiteViewModel() {
        return attendanceSiteViewModel;
    }
}
