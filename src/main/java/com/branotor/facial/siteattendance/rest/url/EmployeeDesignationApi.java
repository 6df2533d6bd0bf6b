/*
 * Fetches designations sorted by a field name, parsed into DesignationModel, the same type
 * departments use.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.DesignationModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EmployeeDesignationApi {


    /**
     * The primitive boolean is always sent, as true or false.
     */
    @GET("api/Designations")
    Call<DesignationModel> getDesignation(@Query("sort") String sort,
                                          @Query("descending") boolean descending
    );
}
