/*
 * A Gson model of one page of approval notifications. PagedModel supplies the paging fields, and
 * each element of items is read into Item through its SerializedName keys.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of approval notifications of the current site.
 */
public class ApprovalsModel extends PagedModel<ApprovalsModel.Item> {

    /**
     * One request waiting for approval and the employee it concerns.
     */
    public static class Item {

        /**
         * Gson fills each field from the JSON key named in its SerializedName, and leaves it null
         * when that key is missing. Item has no setters, so Java code only reads it.
         */
        @SerializedName("employeeName")
        @Expose
        private String employeeName;

        @SerializedName("employeeCode")
        @Expose
        private String employeeCode;

        @SerializedName("message")
        @Expose
        private String message;

        /**
         * The date is kept as the server's text, and no parsing happens here.
         */
        @SerializedName("createdDate")
        @Expose
        private String createdDate;

        public String getEmployeeName() {
            return employeeName;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public String getMessage() {
            return message;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
