package com.branotor.facial.siteattendance.rest.event;

/**
 * EventBus message carrying an Integer error code, read through getLoginError.
 */
public class EmployeeRegistrationOTPEvent
{ private final Integer errorCode;

    public EmployeeRegistrationOTPEvent(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getLoginError() {
        return errorCode;
    }

}
