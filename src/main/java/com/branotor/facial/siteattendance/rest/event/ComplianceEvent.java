/*
 * Holds one ComplianceModel in a final field; getComplianceModel returns exactly what the
 * constructor received, null included.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.ComplianceModel;

public class ComplianceEvent
{
    private final ComplianceModel complianceModel;

    public ComplianceEvent(ComplianceModel complianceModel) {
        this.complianceModel = complianceModel;
    }

    public ComplianceModel getComplianceModel() {
        return complianceModel;
    }
}
