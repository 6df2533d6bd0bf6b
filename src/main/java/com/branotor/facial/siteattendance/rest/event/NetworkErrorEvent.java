/*
 * Immutable event holding an error code, which may be null because the field is a boxed Integer.
 */
package com.branotor.facial.siteattendance.rest.event;

public class NetworkErrorEvent {

    private final Integer errorCode;

    public NetworkErrorEvent(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
