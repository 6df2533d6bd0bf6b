/*
 * Fetches the management dashboard for one date, filling ManagerDashoardModel with totals and
 * per-site and per-day lists.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.ManagerDashoardModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MangerDashboardApi {


    @GET("api/dashboard/management")
    Call<ManagerDashoardModel> getManagerDashboardData(@Query("date") String date);

}
