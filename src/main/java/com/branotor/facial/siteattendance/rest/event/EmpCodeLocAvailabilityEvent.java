/*
 * The wrapped EmployeeOtherLocationAvailability is assigned once by the constructor and never
 * replaced; the getter returns that same reference, so a receiver gets null whenever the sender
 * passed null.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.EmployeeOtherLocationAvailability;

/**
 * EventBus message carrying an EmployeeOtherLocationAvailability.
 */
public class EmpCodeLocAvailabilityEvent {
    private final EmployeeOtherLocationAvailability employeeOtherLocationAvailability;

    public EmpCodeLocAvailabilityEvent(EmployeeOtherLocationAvailability employeeOtherLocationAvailability) {
        this.employeeOtherLocationAvailability = employeeOtherLocationAvailability;
    }

    public EmployeeOtherLocationAvailability getEmployeeOtherLocationAvailability() {
        return employeeOtherLocationAvailability;
    }
}
