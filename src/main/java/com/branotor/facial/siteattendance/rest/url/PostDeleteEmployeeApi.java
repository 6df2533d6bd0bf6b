/*
 * Unassigns one employee, named by id in the path, from the current location; no response body is
 * read.
 */
package com.branotor.facial.siteattendance.rest.url;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostDeleteEmployeeApi {


    @POST("api/Employees/{id}/unassignfromcurrentlocation")
    Call<Void> postDeleteEmployee(@Path("id") String empId);
}
