/*
 * Carries one DesignationModel in a final field, returned as given by getDesignationModel;
 * DepartmentEvent holds the same type under a different class.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.DesignationModel;

public class DesignationEvent
{
    private final DesignationModel designationModel;

    public DesignationEvent(DesignationModel designationModel)
    {
        this.designationModel = designationModel;
    }

    public DesignationModel getDesignationModel()
    {
        return designationModel;
    }
}
