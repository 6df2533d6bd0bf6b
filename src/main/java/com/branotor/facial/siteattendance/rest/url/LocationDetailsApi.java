/*
 * Fetches the locations available to the current token, parsed from a JSON array into a list.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.LocationModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LocationDetailsApi {


    @GET("api/token/locations")
    Call<List<LocationModel>> getLocation();
}
