package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A mobile-app login and its new password, sent to and returned by PostMobileAppLoginDetails.
 */
public class LstAppLoginDetail {

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("Password")
    @Expose
    private String password;

    @SerializedName("ResponseStatus")
    @Expose
    private Boolean responseStatus;
}
