package com.branotor.facial.siteattendance.rest.event;

/**
 * EventBus message carrying an Integer error code, read through getErrorCode.
 */
public class EmployeePasswordResetEvent {

    private final Integer errorCode;

    public EmployeePasswordResetEvent(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
