/*
 * Posts a changed check-out time and reads the reply back into the same CheckOutModel type.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.CheckOutModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChangeCheckOutTimeApi {


    @POST("api/Attendance/setlogouttime")
    Call<CheckOutModel> updatecheckOutTime(@Body CheckOutModel checkOutModel);
}
