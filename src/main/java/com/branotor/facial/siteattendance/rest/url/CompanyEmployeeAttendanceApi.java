/*
 * Fetches a month of employee attendance for one site, chosen by month, year and site ids.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.CompanyEmployeeAttendanceModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyEmployeeAttendanceApi {


    /**
     * All three are boxed Integers; any one passed as null is left out of the query instead of
     * being sent empty.
     */
    @GET("api/Attendance/GetCompanyEmployeeAttendanceDTO")
    Call<CompanyEmployeeAttendanceModel> getAttendanceModel(@Query("MonthId") Integer monthId,
                                                            @Query("YearId") Integer yearId,
                                                            @Query("SiteId") Integer siteId);
}
