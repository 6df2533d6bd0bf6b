package com.branotor.facial.siteattendance.rest.model;

/**
 * One employee's attendance of one day, sent to and returned by MarkAttendance.
 */
public class LstIndividualAttendance {
}
