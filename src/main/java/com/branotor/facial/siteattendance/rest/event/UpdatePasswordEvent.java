package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.LstAppLoginDetail;

public class UpdatePasswordEvent {

    private final LstAppLoginDetail lstAppLoginDetail;

    public UpdatePasswordEvent(LstAppLoginDetail lstAppLoginDetail) {
        this.lstAppLoginDetail = lstAppLoginDetail;
    }

    /**
     * Returns the LstAppLoginDetail passed to the constructor, not an AppUserDetail. It may be
     * null.
     */
    public LstAppLoginDetail getAppUserDetail() {
        return lstAppLoginDetail;
    }
}
