/*
 * Immutable event wrapping an OnboardModel so that subscribers can read it through
 * getOnBoardingDetails; the reference is stored unchanged and may be null.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.OnboardModel;

public class OnboardDataEvent {

    private final OnboardModel onBoardingDetails;

    public OnboardDataEvent(OnboardModel onBoardingDetails) {
        this.onBoardingDetails = onBoardingDetails;
    }

    public OnboardModel getOnBoardingDetails() {
        return onBoardingDetails;
    }
}
