/*
 * Pins the display formats that CommonUtils makes from the server's yyyy-MM-ddTHH:mm:ss and
 * HH:mm:ss strings, such as hours and minutes, day and short month, and day-month-year. It also
 * expects a bare date given to convertDateToHM, and a null given to converHHMM, to come back
 * unchanged.
 */
package com.branotor.facial.siteattendance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The date and time texts of the rows and status screens, made from the server's strings.
 */
public class CommonUtilsTest {

    @Test
    public void conversionsOfTheServersDateTimes() {
        assertEquals("09:07", CommonUtils.convertDateToHM("2024-03-05T09:07:00"));
        assertEquals("05 Mar", CommonUtils.convertDataMonthFormat("2024-03-05T00:00:00"));
        assertEquals("05-03-2024", CommonUtils.convertDate("2024-03-05T00:00:00"));
        assertEquals("05 Mar 2024", CommonUtils.convertDateTimeFormat("2024-03-05T00:00:00"));
        assertEquals("08:30", CommonUtils.converHHMM("08:30:00"));
    }

    @Test
    public void textThatIsNoDateIsShownAsItCame() {
        assertEquals("2024-03-05", CommonUtils.convertDateToHM("2024-03-05"));
        assertNull(CommonUtils.converHHMM(null));
    }
}
