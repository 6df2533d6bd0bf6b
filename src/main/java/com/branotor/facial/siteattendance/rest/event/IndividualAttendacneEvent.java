/*
 * Carries one LstIndividualAttendance in a final field; getLstIndividualAttendance returns that
 * same reference, with no copy, and returns null when null was passed in.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.LstIndividualAttendance;

public class IndividualAttendacneEvent {
    private final LstIndividualAttendance lstIndividualAttendance;

    public IndividualAttendacneEvent(LstIndividualAttendance lstIndividualAttendance) {
        this.lstIndividualAttendance = lstIndividualAttendance;
    }

    public LstIndividualAttendance getLstIndividualAttendance() {
        return lstIndividualAttendance;
    }
}
