/*
 * Declares the paged alert-notification request, parsed into the same ComplianceModel that the
 * compliance list uses.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.ComplianceModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The leading slash resolves the path from the host root, ignoring any path in the base URL.
 */
public interface AlertApi {


    /**
     * FETCHING ALERT NOTIFICATIONS, ONE PAGE AT A TIME
     */
    @GET("/api/notification/alerts")
    Call<ComplianceModel> getComplianceDetails(@Query("page") Integer page,
                                               @Query("pageSize") Integer pageSize);

}
