package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The access token inside a login or refresh reply, a signed JWT.
 */
public class LstToken {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
