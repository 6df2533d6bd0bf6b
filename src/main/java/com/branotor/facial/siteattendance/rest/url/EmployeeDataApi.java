/*
 * Fetches attendance details filtered by site, current date and employee.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.EmployeeModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EmployeeDataApi {


    /**
     * Query keys must match the server spelling exactly, including sCurrendDate; null values are
     * left out.
     */
    @GET("api/Attendance/GetAttendanceDetails")
    Call<EmployeeModel> getEmpData(@Query("SiteId") Integer id,
                                   @Query("sCurrendDate") String currendDate,
                                   @Query("EmployeeId") Integer empId);
}
