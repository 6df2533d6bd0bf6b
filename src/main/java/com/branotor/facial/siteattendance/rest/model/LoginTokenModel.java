/*
 * Gson model of a login response: a success flag, the user profile, an access token object, a
 * refresh token string, a message and a captcha flag. The success and captcha flags are
 * primitives, so each reads as false when its key is missing.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginTokenModel {

    @SerializedName("isSuccess")
    @Expose
    private boolean isSuccess;

    @SerializedName("userProfile")
    @Expose
    private LstUserProfile lstUserProfile;

    /**
     * The key accessToken maps to an LstToken object rather than a string, unlike refreshToken
     * below.
     */
    @SerializedName("accessToken")
    @Expose
    private LstToken lstToken;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Plain string, read back through getRefreshToken.
     */
    @SerializedName("refreshToken")
    @Expose
    private String refreshToken;

    @SerializedName("requiresCaptcha")
    @Expose
    private boolean requiresCaptcha;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public LstToken getLstToken() {
        return lstToken;
    }

    public void setLstToken(LstToken lstToken) {
        this.lstToken = lstToken;
    }

    public LstUserProfile getLstUserProfile() {
        return lstUserProfile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gson fills the isSuccess field directly by reflection, so the bean-style names isSuccess and
     * setSuccess don't affect parsing.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isRequiresCaptcha() {
        return requiresCaptcha;
    }

    public void setRequiresCaptcha(boolean requiresCaptcha) {
        this.requiresCaptcha = requiresCaptcha;
    }

    public void setLstUserProfile(LstUserProfile lstUserProfile) {
        this.lstUserProfile = lstUserProfile;
    }
}
