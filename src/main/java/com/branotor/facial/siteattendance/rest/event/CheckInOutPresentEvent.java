/*
 * Has the same shape as CheckInOutEvent, one final DailyCheckinoutModel returned as given; the
 * separate class lets a subscriber keyed on type receive one without the other.
 */
package com.branotor.facial.siteattendance.rest.event;

import com.branotor.facial.siteattendance.rest.model.DailyCheckinoutModel;

public class CheckInOutPresentEvent
{
    private final DailyCheckinoutModel dailyCheckinoutModel;

    public CheckInOutPresentEvent(DailyCheckinoutModel dailyCheckinoutModel) {
        this.dailyCheckinoutModel = dailyCheckinoutModel;
    }


    public DailyCheckinoutModel getDailyCheckinoutModel() {
        return dailyCheckinoutModel;
    }
}
