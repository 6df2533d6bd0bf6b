/*
 * Gson model used for an employee image upload: two image strings, the employee id, and the
 * server's status and message.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageUploadModel {

    /**
     * Both image fields are plain strings; their encoding is whatever the caller puts in and the
     * server expects.
     */
    @SerializedName("EmployeeImage")
    @Expose
    private String employeeImage;

    @SerializedName("AadhaarImage")
    @Expose
    private String aadhaarImage;

    /**
     * Boxed, so it is null until set or parsed, and unboxing it unchecked throws
     * NullPointerException.
     */
    @SerializedName("EmployeeId")
    @Expose
    private Integer employeeId;

    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;

    /**
     * Boxed Boolean, unlike the primitive ResponseStatus in AppUserDetail, so it can be null;
     * Boolean.TRUE.equals(getResponseStatus()) avoids a NullPointerException.
     */
    @SerializedName("ResponseStatus")
    @Expose
    private Boolean responseStatus;

    public String getEmployeeImage() {
        return employeeImage;
    }

    public void setEmployeeImage(String employeeImage) {
        this.employeeImage = employeeImage;
    }

    public String getAadhaarImage() {
        return aadhaarImage;
    }

    public void setAadhaarImage(String aadhaarImage) {
        this.aadhaarImage = aadhaarImage;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Boolean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Boolean responseStatus) {
        this.responseStatus = responseStatus;
    }

}
