package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Staffing of one site in the management dashboard.
 */
public class SiteManpower {

    @SerializedName("siteName")
    @Expose
    private String siteName;

    @SerializedName("totalManpower")
    @Expose
    private Integer totalManpower;

    @SerializedName("utilizedManpower")
    @Expose
    private Integer utilizedManpower;
}
