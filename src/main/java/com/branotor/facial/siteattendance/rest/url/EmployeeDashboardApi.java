/*
 * Fetches the employee dashboard from api/Dashboard with no query, unlike the date-filtered count
 * call.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.EmployeeDashboardModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface EmployeeDashboardApi {


    @GET("api/Dashboard")
    Call<EmployeeDashboardModel> getEmployeeDashboard();
}
