/*
 * Fetches a month of attendance times for one employee.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.EmployeeAttendanceModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EmployeeAttendanceApi {


    /**
     * Month, year and employee ids are boxed; any one passed as null is left out of the query
     * string.
     */
    @GET("api/Attendance/GetCompanyAttendanceTimeDTO")
    Call<EmployeeAttendanceModel> getAttendance(@Query("MonthId") Integer monthId,
                                                @Query("YearId") Integer yearId,
                                                @Query("EmployeeId") Integer employeeId);
}
