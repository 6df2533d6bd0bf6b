/*
 * A read-only Gson model of one picker entry: an id paired with the name shown for it.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One department or designation of the onboarding pickers.
 */
public class LstDesignation {

    /**
     * Both fields stay null when their keys are missing, because Gson sets only the keys present.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
