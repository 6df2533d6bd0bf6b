/*
 * Carries one PostEmpcodeCheckResponse, stored by the constructor in a final field and returned
 * unchanged by getPostEmpcodeCheckResponse, including null when null was passed.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.PostEmpcodeCheckResponse;

public class EmployeeCodeCheckEvent {

    private final PostEmpcodeCheckResponse postEmpcodeCheckResponse;

    public EmployeeCodeCheckEvent(PostEmpcodeCheckResponse postEmpcodeCheckResponse) {
        this.postEmpcodeCheckResponse = postEmpcodeCheckResponse;
    }

    public PostEmpcodeCheckResponse getPostEmpcodeCheckResponse() {
        return postEmpcodeCheckResponse;
    }
}
