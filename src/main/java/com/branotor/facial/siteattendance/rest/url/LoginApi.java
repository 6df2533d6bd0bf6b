/*
 * Posts login credentials as a LoginModel body and parses the reply into LoginTokenModel.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.LoginModel;
import com.branotor.facial.siteattendance.rest.model.LoginTokenModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {


    @POST("api/auth/login")
    Call<LoginTokenModel> loginDetail(@Body LoginModel loginModel);
}
