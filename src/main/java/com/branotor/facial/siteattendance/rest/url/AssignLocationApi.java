/*
 * Declares a POST that assigns employees to the current location and reads no body back.
 */
package com.branotor.facial.siteattendance.rest.url;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AssignLocationApi {


    /**
     * All ids go in one query string that the caller builds.
     */
    @POST("api/Employees/assigntocurrentlocation")
    Call<Void> assignLocation(@Query("employeeIds") String employeeIds);
}
