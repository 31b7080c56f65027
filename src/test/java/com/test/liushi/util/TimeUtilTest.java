/*
 * Checks TimeUtil's yyyy-MM-dd date helpers under plain JUnit: one-day steps forward and back
 * across month, year and leap-day ends, a strict later-day comparison, conversion of epoch
 * milliseconds to the local day, and the shapes of the current-time strings.
 */
package com.test.liushi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void dayStepsCrossMonthAndYearEnds() {
        assertEquals("2024-02-01", TimeUtil.getDateAdd("2024-01-31"));
        assertEquals("2024-01-01", TimeUtil.getDateAdd("2023-12-31"));
        assertEquals("2024-02-29", TimeUtil.getDatemin("2024-03-01"));
        assertEquals("2023-02-28", TimeUtil.getDatemin("2023-03-01"));
        // Stepping today back one day and then forward one day must land on today.
        assertEquals(TimeUtil.getNewData(), TimeUtil.getDateAdd(TimeUtil.getDatemin(TimeUtil.getNewData())));
    }

    @Test
    public void compareDateIsTrueOnlyForALaterDay() {
        // compareDate(a, b) is true only when b is a later day than a; the same day or an earlier
        // one gives false.
        assertTrue(TimeUtil.compareDate("2024-05-10", "2024-05-11"));
        assertTrue(TimeUtil.compareDate("2024-12-31", "2025-01-01"));
        assertFalse(TimeUtil.compareDate("2024-05-10", "2024-05-10"));
        assertFalse(TimeUtil.compareDate("2024-05-10", "2024-04-30"));
    }

    @Test
    public void timeStampGivesTheLocalDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so a time one minute before midnight
        // must still map to the same local day.
        calendar.set(2024, Calendar.FEBRUARY, 29, 23, 59, 0);
        assertEquals("2024-02-29", TimeUtil.timeStamp2Date(calendar.getTimeInMillis()));
        assertTrue(TimeUtil.getNewDataH().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(TimeUtil.getNewDataDD().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
