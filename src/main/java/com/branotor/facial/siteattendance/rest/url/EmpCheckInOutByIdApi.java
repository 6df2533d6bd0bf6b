/*
 * Fetches one employee's check-in and check-out records for a given year and month as a list.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.Attendance;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EmpCheckInOutByIdApi {


    /**
     * The year is text and the month an Integer, and both go into the path; a null segment stops
     * the request from being built.
     */
    @GET("api/attendance/getcheckinout/{id}/{year}/{month}")
    Call<List<Attendance>> getEmployeeData(@Path("id") String EmpId,
                                           @Path("year") String year,
                                           @Path("month") Integer month);
}
