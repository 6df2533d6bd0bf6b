package com.branotor.facial.siteattendance.rest.event;

/**
 * EventBus message carrying an Integer error code, read through getErrorCode.
 */
public class EmployeeRegistrationOTPEvent
{ private final Integer errorCode;

    public EmployeeRegistrationOTPEvent(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

}
