package com.branotor.facial.siteattendance.rest.model;

/**
 * Staffing of one site in the management dashboard.
 */
public class SiteManpower {
}
