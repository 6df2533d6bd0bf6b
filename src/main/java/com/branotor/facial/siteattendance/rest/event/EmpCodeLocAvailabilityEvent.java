package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.EmployeeOtherLocationAvailability;

/**
 * EventBus message carrying an EmployeeOtherLocationAvailability, which is read through a getter
 * named getSiteAttendance.
 */
public class EmpCodeLocAvailabilityEvent {
    private final EmployeeOtherLocationAvailability employeeOtherLocationAvailability;

    public EmpCodeLocAvailabilityEvent(EmployeeOtherLocationAvailability employeeOtherLocationAvailability) {
        this.employeeOtherLocationAvailability = employeeOtherLocationAvailability;
    }

    public EmployeeOtherLocationAvailability getSiteAttendance() {
        return employeeOtherLocationAvailability;
    }
}
