package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.LoginTokenModel;

/**
 * EventBus message carrying a LoginTokenModel, read through getAppUserDetail, to subscribers.
 */
public class LoginEvent {

    private final LoginTokenModel appUserDetail;

    public LoginEvent(LoginTokenModel appUserDetail) {
        this.appUserDetail = appUserDetail;
    }

    public LoginTokenModel getAppUserDetail() {
        return appUserDetail;
    }
}
