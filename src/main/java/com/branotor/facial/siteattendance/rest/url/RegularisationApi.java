/*
 * Declares the paged attendance-regularisation request, parsed into RegularisationModel.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.RegularisationModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Unlike the other notification calls, this path has no leading slash, so it resolves under the
 * path of the base URL.
 */
public interface RegularisationApi {


    /**
     * FETCHING ATTENDANCE REGULARISATION DETAILS
     */
    @GET("api/notification/regularization")
    Call<RegularisationModel> getRegularisation(@Query("page") Integer page,
                                                @Query("pageSize") Integer pageSize);

}
