package com.branotor.facial.siteattendance.rest.event;

import okhttp3.ResponseBody;

/**
 * EventBus message carrying the raw OkHttp ResponseBody of a failed login.
 */
public class LoginErrorEvent {

    private final ResponseBody loginErrorModel;

    public LoginErrorEvent(ResponseBody loginErrorModel) {
        this.loginErrorModel = loginErrorModel;
    }

    public ResponseBody getLoginErrorModel() {
        return loginErrorModel;
    }

}
