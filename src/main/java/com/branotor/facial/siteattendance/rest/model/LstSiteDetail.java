package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One site of the older login reply.
 */
public class LstSiteDetail {

    @SerializedName("SiteId")
    @Expose
    private String siteId;

    @SerializedName("SiteName")
    @Expose
    private String siteName;
}
