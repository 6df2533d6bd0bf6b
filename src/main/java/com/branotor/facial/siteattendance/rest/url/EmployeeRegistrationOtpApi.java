/*
 * Sends a phone number as a multipart form part to the forgot-password endpoint and expects no
 * body back.
 */
package com.branotor.facial.siteattendance.rest.url;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface EmployeeRegistrationOtpApi {


    @Multipart
    @POST("/api/passwordmanager/forgot")
    Call<Void> sendOtp(@Part("phoneNumber") RequestBody phoneId);

}
