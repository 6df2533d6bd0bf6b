/*
 * Carries a List of Attendance by reference; the getter returns the very list passed in, so
 * neither side gets its own copy.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.Attendance;

import java.util.List;

public class EmployeeCheckinOutEvent {

    private final List<Attendance> attendances;

    public EmployeeCheckinOutEvent(List<Attendance> attendances) {
        this.attendances = attendances;
    }

    public List<Attendance> getAttendances() {
        return attendances;
    }
}
