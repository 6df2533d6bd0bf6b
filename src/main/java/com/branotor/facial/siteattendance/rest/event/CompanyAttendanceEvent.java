/*
 * Carries one CompanyEmployeeAttendanceModel, stored in a final field by the constructor and
 * returned unchanged by its getter; a null passed in comes back as null, with no check.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.CompanyEmployeeAttendanceModel;

public class CompanyAttendanceEvent
{
    private final CompanyEmployeeAttendanceModel companyEmployeeAttendanceModel;

    public CompanyAttendanceEvent(CompanyEmployeeAttendanceModel companyEmployeeAttendanceModel)
    {
        this.companyEmployeeAttendanceModel = companyEmployeeAttendanceModel;
    }

    public CompanyEmployeeAttendanceModel getCompanyEmployeeAttendanceModel() {
        return companyEmployeeAttendanceModel;
    }
}
