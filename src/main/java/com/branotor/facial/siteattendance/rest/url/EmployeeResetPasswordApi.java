/*
 * Posts a PasswordResetModel as the request body; the result shows only in the HTTP status because
 * no body is read.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.PasswordResetModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EmployeeResetPasswordApi {


    @POST("api/passwordmanager/reset")
    Call<Void> postUpdateEmployeeReset(@Body PasswordResetModel model);
}
