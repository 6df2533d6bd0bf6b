/*
 * Gson wrapper whose only content is a list of LstDesignation.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DesignationModel {

    /**
     * The JSON key is the generic items rather than a descriptive name; the list is null when that
     * key is absent.
     */
    @SerializedName("items")
    @Expose
    private List<LstDesignation> lstDesignations;

    public List<LstDesignation> getLstDesignations() {
        return lstDesignations;
    }

    public void setLstDesignations(List<LstDesignation> lstDesignations) {
        this.lstDesignations = lstDesignations;
    }
}
