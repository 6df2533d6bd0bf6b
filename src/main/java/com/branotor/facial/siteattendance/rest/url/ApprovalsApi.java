/*
 * Declares the paged approval-notification request, parsed into ApprovalsModel.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.ApprovalsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A null page or pageSize is left out of the query; the leading slash roots the path at the host.
 */
public interface ApprovalsApi {


    /**
     * FETCHING APPROVAL NOTIFICATIONS, ONE PAGE AT A TIME
     */
    @GET("/api/notification/approvals")
    Call<ApprovalsModel> getApprovals(@Query("page") Integer page,
                                            @Query("pageSize") Integer pageSize);

}
