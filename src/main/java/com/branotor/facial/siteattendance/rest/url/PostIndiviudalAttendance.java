/*
 * Marks attendance by posting an LstIndividualAttendance body and reading the reply into the same
 * type.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.LstIndividualAttendance;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostIndiviudalAttendance {


    @POST("api/Attendance/MarkAttendance")
    Call<LstIndividualAttendance> postData(@Body LstIndividualAttendance model);
}
