/*
 * Carries one AttendanceSiteViewModel in a final field; getSiteAttendance returns that same
 * reference, so a null given to the constructor comes back null.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.AttendanceSiteViewModel;

public class AttendanceSiteEvent {

    private final AttendanceSiteViewModel attendanceSiteViewModel;

    public AttendanceSiteEvent(AttendanceSiteViewModel attendanceSiteViewModel) {
        this.attendanceSiteViewModel = attendanceSiteViewModel;
    }

    public AttendanceSiteViewModel getSiteAttendance() {
        return attendanceSiteViewModel;
    }
}
