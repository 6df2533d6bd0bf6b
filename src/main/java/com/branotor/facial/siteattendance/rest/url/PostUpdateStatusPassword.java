/*
 * Posts a ChangeStatusModel to the attendance change-status endpoint and parses the reply as the
 * same model.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.ChangeStatusModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostUpdateStatusPassword {


    @POST("api/Attendance/changestatus")
    Call<ChangeStatusModel> updateStatus(@Body ChangeStatusModel changeStatusModel);
}
