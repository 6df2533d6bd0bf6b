/*
 * Gathers app-wide values as interface fields, which are implicitly public, static and final:
 * numeric status codes, the server base addresses, and string keys grouped by their PREF_ and KEY_
 * prefixes.
 */
package com.branotor.facial.siteattendance.constant;

public interface SystemConstants {

    /**
     * These are boxed Integers above 127, so two separately boxed equal codes can differ under ==;
     * comparing with equals or unboxing gives the expected result.
     */
    Integer STATUS_SUCCESS = 200;
    Integer STATUS_INVALID_DATA = 300;
    Integer STATUS_FAILURE = 401;
    Integer STATUS_BAD_REQUEST = 400;

    /**
     * The server's address, from the system property siteattendance.base_url when it is set.
     */
    String BASE_URL = System.getProperty("siteattendance.base_url", "https://api-server.example");
    /**
     * Reads the same property with the same fallback as BASE_URL, so the two always hold the same
     * value.
     */
    String BASE_URL_IMG = System.getProperty("siteattendance.base_url", "https://api-server.example");
    String EMAIL_DOMAIN_NAME = "company.example";
    String PREF_MONDAY_DATE = "pref_monday_date";
    String PREF_LOCATION = "PREF_LOCATION";
    String PREF_SCANNER_DETAILS = "pref_SCANNER_DETAILS";
    String PREF_PAGE_DETAILS = "pref_PAGE_DETAILS";
    String PREF_SITE_DETAILS_UP = "pref_SITE_DETAILS_UP";
    String PREF_EMP_DETAILS_UP = "pref_EMP_DETAILS_UP";
    String PREF_FEEDBACK_DETAILS = "pref_FEEDBACK_DETAILS";
    String PREF_CARPET_SITE = "pref_CARPET_SITE";
    String PREF_SITE_DETAILS = "pref_SITE_DETAILS";
    String PREF_EMP_DETAILS = "pref_EMP_DETAILS";
    String KEY_SCANNER_TYPE = "scanner_TYPE";
    String KEY_QR_CODE = "QRCODE";
    String KEY_MACHINE_DETAILS = "page_MACHINE_DETAILS";
    String KEY_FEEDBACK_DETAILS = "key_FEEDBACK_DETAILS";
    String KEY_SITE_DETAILS_UP = "key_SITE_DETAILS_UP";
    String KEY_EMP_DETAILS_UP = "key_EMP_DETAILS_UP";
    String KEY_SITE_ID_UP = "key_SITE_ID_UP";
    String KEY_NOTIFICATION_STATUS = "key_NOTIFICATION_STATUS";
    String KEY_OPEN_STATUS = "page_OPEN_STATUS";
    String KEY_EMP_DETAILS = "key_EMP_DETAILS";
    String KEY_VIEW_STATUS = "page_VIEW_STATUS";
    String KEY_SITE_ID = "page_SITE_ID";
    String CLEANING_TYPE = "CLEANING_TYPE";
    String KEY_CARPET_SITE_ID = "page_CARPET_SITE_ID";
    String KEY_PAGE_TYPE = "page_TYPE";
    String KEY_EMP_ID = "key_EMP_ID";
    String KEY_STATUS_MACHINE = "MOBILE_STATUS";
    String TYPE_ID = "TYPE_ID";
    boolean IS_NOT_EXIST = false;

    /**
     * Declares two int constants on one line, both implicitly public, static and final.
     */
    int PROJECT_ID = 1, APP_VALUE = 3;

    /**
     * Boxed values 1 and 2 fall within Java's Integer cache, unlike the status codes above.
     */
    Integer KEY_SELECTION_TYPE_LOG =  1;
    Integer KEY_SELECTION_TYPE_INFO = 2;
}
