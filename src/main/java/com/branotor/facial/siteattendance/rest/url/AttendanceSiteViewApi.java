/*
 * Fetches present-employee attendance for one site on one date.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.AttendanceSiteViewModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AttendanceSiteViewApi {


    /**
     * SiteId is a primitive int, so it is always sent; the date string is passed exactly as given.
     */
    @GET("api/Attendance/GetCompanyEmployeePresentDetails")
    Call<AttendanceSiteViewModel> getAttendance(@Query("sDate") String strDate,
                                                @Query("SiteId") int SiteId);
}
