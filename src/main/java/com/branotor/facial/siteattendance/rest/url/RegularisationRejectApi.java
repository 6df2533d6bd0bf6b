/*
 * Rejects one regularisation request: the id goes into the path and the remarks travel as a
 * multipart part.
 */
package com.branotor.facial.siteattendance.rest.url;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The leading slash roots the path at the host; a null id stops the request from being built.
 */
public interface RegularisationRejectApi {


    /**
     * REJECTING AN ATTENDANCE REGULARISATION REQUEST
     */
    @Multipart
    @POST("/api/attendance/rejectregularization/{id}")
    Call<Void> postRegulariseReject(@Path("id") String id,
                                    @Part("remarks") String remarks);

}
