/*
 * Carries one DailyCheckinoutModel; CheckInOutPresentEvent holds the same type, so only the event
 * class tells a receiver which of the two it got.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.DailyCheckinoutModel;

public class CheckInOutEvent
{
    private final DailyCheckinoutModel dailyCheckinoutModel;

    public CheckInOutEvent(DailyCheckinoutModel dailyCheckinoutModel) {
        this.dailyCheckinoutModel = dailyCheckinoutModel;
    }


    public DailyCheckinoutModel getDailyCheckinoutModel() {
        return dailyCheckinoutModel;
    }
}
