package com.branotor.facial.siteattendance.rest.model;

/**
 * One site of the older login reply.
 */
public class LstSiteDetail {
}
