/*
 * Checks whether an employee code is available by sending it as a query parameter on a POST that
 * has no body.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.PostEmpcodeCheckResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PostEmpCodeCheckApi {


    @POST("api/Employees/checkcodeavailability")
    Call<PostEmpcodeCheckResponse> getResponse(@Query("employeeCode") String employeeCode);
}
