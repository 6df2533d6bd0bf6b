/*
 * A write-only Gson request body for a password reset. The caller sets the phone number, the
 * verification code and the password twice, and Gson sends each under its SerializedName key.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/passwordmanager/reset: the OTP sent to the phone and the new password twice.
 */
public class PasswordResetModel {

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("verificationCode")
    @Expose
    private String verificationCode;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Both passwords are sent exactly as given, and nothing here checks that they match.
     */
    @SerializedName("confirmPassword")
    @Expose
    private String confirmPassword;

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    /**
     * The code is stored as a String, so any leading zeros the user typed are kept.
     */
    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A field that is never set is left out of the JSON when the default Gson is used.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
