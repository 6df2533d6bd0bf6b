/*
 * Read-only Gson model of one employee row in the present and absent lists; there are no setters,
 * so its values come only from parsing.
 */
package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstAttendanceSite {

    /**
     * Primitive int, so a row without EmployeeId parses with id 0.
     */
    @SerializedName("EmployeeId")
    @Expose
    private int employeeId;
    @SerializedName("EmployeeName")
    @Expose
    private String employeeName;
    @SerializedName("EmployeeNo")
    @Expose
    private String employeeNo;
    @SerializedName("DesignationName")
    @Expose
    private String designationName;

    /**
     * Check-in and check-out dates stay raw strings, and either one is null when its key is
     * absent.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;

    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;

    public int getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getDesignationName() {
        return designationName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }
}
