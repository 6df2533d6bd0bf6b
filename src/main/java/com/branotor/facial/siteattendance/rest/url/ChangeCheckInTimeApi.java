/*
 * Posts a changed check-in time and reads the reply back into the same CheckInModel type.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.CheckInModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChangeCheckInTimeApi {


    @POST("api/Attendance/setlogintime")
    Call<CheckInModel> updatecheckInTime(@Body CheckInModel checkInModel);
}
