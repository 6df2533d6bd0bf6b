/*
 * Gson model of a failed login response: a message and whether a captcha is now required.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginErrorModel {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Primitive, so a body without requiresCaptcha reads as false.
     */
    @SerializedName("requiresCaptcha")
    @Expose
    private boolean requiresCaptcha;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isRequiresCaptcha() {
        return requiresCaptcha;
    }

    public void setRequiresCaptcha(boolean requiresCaptcha) {
        this.requiresCaptcha = requiresCaptcha;
    }
}
