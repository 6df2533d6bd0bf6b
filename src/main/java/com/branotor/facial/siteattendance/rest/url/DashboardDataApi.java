/*
 * Fetches the dashboard counters for one date from a path rooted at the host.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.DashboardDataModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DashboardDataApi {


    @GET("/api/Dashboard/counters")
    Call<DashboardDataModel> getDashboardData(@Query("date") String date);

}
