/*
 * A Gson request body for adding an employee. Callers fill it through the setters, and Gson writes
 * each field under its SerializedName key. Only name, code and aadharNumber can be read back from
 * Java.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new employee of the current site, sent to api/Employees.
 */
public class OnboardModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("aadharNumber")
    @Expose
    private String aadharNumber;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    /**
     * The department's id and name are sent separately, and the setters do not check that the two
     * belong to the same entry. The caller must set both from one choice.
     */
    @SerializedName("departmentId")
    @Expose
    private String departmentId;

    @SerializedName("departmentName")
    @Expose
    private String departmentName;

    /**
     * The same rule applies here: the designation name and id must be set from the same choice.
     */
    @SerializedName("designationName")
    @Expose
    private String designationName;

    @SerializedName("designationId")
    @Expose
    private String designationId;

    /**
     * Only these three fields have getters. The others can be written from Java but never read.
     */
    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAadharNumber() {
        return aadharNumber;
    }

    /**
     * With the default Gson built by GsonConverterFactory.create(), any field left null is omitted
     * from the JSON that is sent.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public void setDesignationId(String designationId) {
        this.designationId = designationId;
    }
}
