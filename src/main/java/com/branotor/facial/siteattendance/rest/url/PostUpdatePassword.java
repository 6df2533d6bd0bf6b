/*
 * Posts mobile-app login details as an LstAppLoginDetail body to the login-details endpoint and
 * reads back the same type.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.LstAppLoginDetail;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostUpdatePassword {


    @POST("api/Attendance/PostMobileAppLoginDetails")
    Call<LstAppLoginDetail> updatePassword(@Body LstAppLoginDetail lstAppLoginDetail);
}
