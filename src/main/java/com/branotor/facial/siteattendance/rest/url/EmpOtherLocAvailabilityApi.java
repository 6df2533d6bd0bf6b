/*
 * Looks up an employee by id in the path against the fromotherinactivelocation endpoint and parses
 * the reply into EmployeeOtherLocationAvailability.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.EmployeeOtherLocationAvailability;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EmpOtherLocAvailabilityApi {


    @GET("api/employees/fromotherinactivelocation/{id}")
    Call<EmployeeOtherLocationAvailability> checkEmpotherLOcCheck(@Path("id") String empId);

}
