package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.LoginTokenModel;

/**
 * EventBus message carrying a LoginTokenModel, read through getLoginTokenModel, to subscribers.
 */
public class LoginEvent {

    private final LoginTokenModel loginTokenModel;

    public LoginEvent(LoginTokenModel loginTokenModel) {
        this.loginTokenModel = loginTokenModel;
    }

    public LoginTokenModel getLoginTokenModel() {
        return loginTokenModel;
    }
}
