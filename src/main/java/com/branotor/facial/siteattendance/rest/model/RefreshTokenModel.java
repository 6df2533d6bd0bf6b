/*
 * Receives the token refresh response: a structured access token, a refresh-token string and the
 * current location id, each filled by Gson from its JSON key.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenModel {


    /**
     * The JSON key is accessToken but it is parsed into an LstToken object, so this part of the
     * reply must be an object, not a string.
     */
    @SerializedName("accessToken")
    @Expose
    private LstToken lstToken;
    @SerializedName("refreshToken")
    @Expose
    private String refreshToken;
    @SerializedName("currentLocationId")
    @Expose
    private String currentLocationId;

    public LstToken getLstToken() {
        return lstToken;
    }

    public void setLstToken(LstToken lstToken) {
        this.lstToken = lstToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getCurrentLocationId() {
        return currentLocationId;
    }

    public void setCurrentLocationId(String currentLocationId) {
        this.currentLocationId = currentLocationId;
    }


}
