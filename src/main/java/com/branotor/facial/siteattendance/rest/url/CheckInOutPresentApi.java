/*
 * Fetches one page of daily present records for a date, optionally filtered by the search text q.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.DailyCheckinoutModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CheckInOutPresentApi {


    /**
     * A null page or q is dropped from the query; the absent-list call takes the same three
     * parameters.
     */
    @GET("api/Attendance/daily/Present")
    Call<DailyCheckinoutModel> getCheckInOutDetail(@Query("date") String date,
                                                   @Query("page") Integer page,
                                                       @Query("q") String q
    );
}
