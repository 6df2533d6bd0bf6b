/*
 * Fetches dashboard counts for a date from api/Dashboard, the same path the employee dashboard
 * calls with no date.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.DashboardCountModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DashboardcountApi {


    @GET("api/Dashboard")
    Call<DashboardCountModel> getDashboardCount(@Query("date") String date);
}
