package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.LstAppLoginDetail;

public class UpdatePasswordEvent {

    private final LstAppLoginDetail lstAppLoginDetail;

    public UpdatePasswordEvent(LstAppLoginDetail lstAppLoginDetail) {
        this.lstAppLoginDetail = lstAppLoginDetail;
    }

    /**
     * Returns the LstAppLoginDetail passed to the constructor, which may be null.
     */
    public LstAppLoginDetail getLstAppLoginDetail() {
        return lstAppLoginDetail;
    }
}
