/*
 * Exchanges a PostRefreshModel body for a RefreshTokenModel that holds a new access token, a
 * refresh token and the current location id.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.PostRefreshModel;
import com.branotor.facial.siteattendance.rest.model.RefreshTokenModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostRefreshToken {


    @POST("api/token/refresh")
    Call<RefreshTokenModel> getRefreshToken(@Body PostRefreshModel model);
}
