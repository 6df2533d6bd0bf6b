/*
 * A Gson model of one page of a day's attendance list. PagedModel supplies pageNumber, pageSize,
 * totalItems and items. Each Item carries an employee's id, name and code together with that day's
 * date, times and status, all as server strings.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a day's present or absent list of the current site.
 */
public class DailyCheckinoutModel extends PagedModel<DailyCheckinoutModel.Item> {

    /**
     * One employee on that day. The times are ISO date-times, null when not checked in or out.
     */
    public static class Item {

        /**
         * Each field is filled by Gson from its SerializedName key. A key missing from the reply
         * leaves the field null, and no setters exist.
         */
        @SerializedName("employeeId")
        @Expose
        private String employeeId;

        @SerializedName("employeeName")
        @Expose
        private String employeeName;

        @SerializedName("employeeCode")
        @Expose
        private String employeeCode;

        @SerializedName("attendanceDate")
        @Expose
        private String attendanceDate;

        @SerializedName("loginTime")
        @Expose
        private String loginTime;

        @SerializedName("logoutTime")
        @Expose
        private String logoutTime;

        /**
         * The status is passed through as the server's text, and no set of allowed values is
         * checked here.
         */
        @SerializedName("status")
        @Expose
        private String status;

        /**
         * The getters return fields exactly as Gson set them. Callers must check the login and
         * logout times for null before parsing them.
         */
        public String getEmployeeId() {
            return employeeId;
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

        public String getLoginTime() {
            return loginTime;
        }

        public String getLogoutTime() {
            return logoutTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
