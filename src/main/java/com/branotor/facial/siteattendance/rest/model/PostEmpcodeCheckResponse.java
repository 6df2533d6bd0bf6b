package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether an employee code is still free at the current site.
 */
public class PostEmpcodeCheckResponse {

    @SerializedName("available")
    @Expose
    private Boolean available;

    public Boolean getAvailable() {
        return available;
    }
}
