/*
 * Fetches departments sorted by a field name, parsed into the same DesignationModel that
 * designations use.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.DesignationModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EmployeeDepartmentApi {


    /**
     * The primitive boolean is always sent, as true or false.
     */
    @GET("api/Departments")
    Call<DesignationModel> getDepartment(@Query("sort") String sort,
                                         @Query("descending") boolean descending
    );
}
