package com.branotor.facial.siteattendance.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The employee who holds a code at another site. name is null when there is none.
 */
public class EmployeeOtherLocationAvailability {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
