/*
 * Deserialises one page of regularisation requests from the server's JSON through Gson, with the
 * page handling inherited from PagedModel and each element mapped to Item. Item has no setters and
 * no constructor arguments, so its fields get values only from Gson, by the names in
 * @SerializedName. Every value is kept as the server's text, and nothing is parsed or checked
 * here.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of the attendance regularisation requests of the current site.
 */
public class RegularisationModel extends PagedModel<RegularisationModel.Item> {

    /**
     * One request: the day, the times asked for and the hours they give. The no-argument instance
     * is the loading footer of RegularisationAdapter.
     */
    public static class Item {

        /**
         * A key that is missing from the response leaves its field null, as in the no-argument
         * footer instance, so every getter can return null.
         */
        @SerializedName("regularizationType")
        @Expose
        private String regularizationType;

        @SerializedName("employeeName")
        @Expose
        private String employeeName;

        @SerializedName("employeeCode")
        @Expose
        private String employeeCode;

        @SerializedName("attendanceDate")
        @Expose
        private String attendanceDate;

        @SerializedName("checkInTime")
        @Expose
        private String checkInTime;

        @SerializedName("checkOutTime")
        @Expose
        private String checkOutTime;

        /**
         * The hours arrive as text, not numbers, so any sum or comparison needs the caller to
         * parse them first.
         */
        @SerializedName("workedHours")
        @Expose
        private String workedHours;

        @SerializedName("otHours")
        @Expose
        private String otHours;

        public String getRegularizationType() {
            return regularizationType;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public String getCheckInTime() {
            return checkInTime;
        }

        public String getCheckOutTime() {
            return checkOutTime;
        }

        public String getWorkedHours() {
            return workedHours;
        }

        public String getOtHours() {
            return otHours;
        }
    }
}
