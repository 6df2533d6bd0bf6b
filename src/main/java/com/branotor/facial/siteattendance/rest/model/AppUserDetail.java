/*
 * Gson-mapped response body holding a status flag, a message, a list of LstAppLoginDetail and a
 * list of LstSiteDetail. Gson fills the fields by their SerializedName keys, and the setters let
 * code build or adjust the same object.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppUserDetail {

    /**
     * Primitive, so a response without ResponseStatus reads as false rather than null.
     */
    @SerializedName("ResponseStatus")
    @Expose
    private boolean responseStatus;
    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;
    /**
     * The Java name differs from the JSON key lstMobileAppLoginDetails: renaming the field leaves
     * parsing unchanged, but changing the annotation string does not.
     */
    @SerializedName("lstMobileAppLoginDetails")
    @Expose
    private List<LstAppLoginDetail> lstAppLoginDetails;
    /**
     * The JSON key is spelled lstSiteDetils, and the annotation string must match the server's key
     * exactly, or the list stays null.
     */
    @SerializedName("lstSiteDetils")
    @Expose
    private List<LstSiteDetail> lstSiteDetails;

    public boolean isResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(boolean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public List<LstAppLoginDetail> getLstAppLoginDetails() {
        return lstAppLoginDetails;
    }

    public void setLstAppLoginDetails(List<LstAppLoginDetail> lstAppLoginDetails) {
        this.lstAppLoginDetails = lstAppLoginDetails;
    }

    public List<LstSiteDetail> getLstSiteDetails() {
        return lstSiteDetails;
    }

    public void setLstSiteDetails(List<LstSiteDetail> lstSiteDetails) {
        this.lstSiteDetails = lstSiteDetails;
    }
}
