/*
 * Declares the paged compliance-notification request; alert notifications are parsed into the same
 * ComplianceModel.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.ComplianceModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The leading slash resolves the path from the host root; a null page or pageSize is left out of
 * the query.
 */
public interface ComplianceApi {


    /**
     * FETCHING COMPLIANCE NOTIFICATIONS, ONE PAGE AT A TIME
     */
    @GET("/api/notification/compliance")
    Call<ComplianceModel> getComplianceDetails(@Query("page") Integer page,
                                               @Query("pageSize") Integer pageSize);

}
