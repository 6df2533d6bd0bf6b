/*
 * Creates an employee by posting an OnboardModel to api/Employees and reads back the same type.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.OnboardModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostOnBoardingApi {


    @POST("api/Employees")
    Call<OnboardModel> postData(@Body OnboardModel onboardModel);

}
