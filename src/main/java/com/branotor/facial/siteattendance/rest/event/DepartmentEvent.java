/*
 * Holds a DesignationModel, like DesignationEvent; only the class differs, which lets a type-keyed
 * subscriber tell the two apart.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.DesignationModel;

public class DepartmentEvent
{
    private final DesignationModel designationModel;

    public DepartmentEvent(DesignationModel designationModel)
    {
        this.designationModel = designationModel;
    }

    public DesignationModel getDesignationModel()
    {
        return designationModel;
    }
}
