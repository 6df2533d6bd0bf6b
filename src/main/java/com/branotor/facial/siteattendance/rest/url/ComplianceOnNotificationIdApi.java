/*
 * Fetches the compliance entries of one notification, parsed from a JSON array into a list.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.ComplianceNotificationID;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The id is URL-encoded into the path; a null id makes Retrofit fail to build the request.
 */
public interface ComplianceOnNotificationIdApi {


    /**
     * FETCHING COMPLIANCE DETAILS OF ONE NOTIFICATION
     */
    @GET("/api/notification/compliance/{notificationId}")
    Call<List<ComplianceNotificationID>> getComplianceOnNotificationId(@Path("notificationId") String notificationId);

}
