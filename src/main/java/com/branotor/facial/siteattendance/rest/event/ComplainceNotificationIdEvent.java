/*
 * Carries a List of ComplianceNotificationID; the list reference is stored and returned as is, so
 * changes made to it by the sender or a receiver are seen by both.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.ComplianceNotificationID;

import java.util.List;

public class ComplainceNotificationIdEvent {
    private final List<ComplianceNotificationID> notificationIDList;

    public ComplainceNotificationIdEvent(List<ComplianceNotificationID> notificationIDList)
    {
        this.notificationIDList = notificationIDList;
    }

    public List<ComplianceNotificationID> getNotificationIDList() {
        return notificationIDList;
    }
}
