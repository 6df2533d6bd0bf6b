/*
 * Immutable event pairing a selected site's display value with its id, both stored as given.
 */
package com.branotor.facial.siteattendance.rest.event;

public class OnSiteSelectedEvent {

    private final String selectedSite;
    private final String siteId;

    /**
     * Both arguments are Strings, so swapped arguments still compile. Pass selectedSite first,
     * then siteId.
     */
    public OnSiteSelectedEvent(String selectedSite, String siteId) {
        this.selectedSite = selectedSite;
        this.siteId = siteId;
    }

    public String getSelectedSite() {
        return selectedSite;
    }

    public String getSiteId() {
        return siteId;
    }
}
