/*
 * Fetches one page of assigned employees, optionally filtered by the search text q.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.SiteEmployeeDataModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit URL-encodes q, so the caller does not need to escape spaces or symbols in the search
 * text.
 */
public interface SiteEmployeeDataApi {


    /**
     * Null values are omitted from the query.
     */
    @GET("api/Employees/assigned")
    Call<SiteEmployeeDataModel> getEmpData(@Query("page") Integer page,
                                           @Query("q") String q);
}
