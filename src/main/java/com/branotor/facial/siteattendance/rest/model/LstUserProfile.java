package com.branotor.facial.siteattendance.rest.model;

/**
 * The signed-in user as the login reply describes him.
 */
public class LstUserProfile {
}
