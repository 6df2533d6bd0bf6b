/*
 * Carries an OkHttp ResponseBody, whose content can be read only once, so only one receiver can
 * consume it.
 */
package com.branotor.facial.siteattendance.rest.event;

import okhttp3.ResponseBody;

public class LoginErrorEvent {

    private final ResponseBody errorBody;

    public LoginErrorEvent(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }

    public ResponseBody getErrorBody() {
        return errorBody;
    }

}
