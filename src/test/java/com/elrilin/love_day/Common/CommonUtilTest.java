/*
 * Checks CommonUtil's day arithmetic against dates counted from today with AppDriver.day, under
 * both values of START_DAY_ZERO, and its comparison of two yyyyMMdd dates.
 */
package com.elrilin.love_day.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belrania.core.BelraNia;

import static com.elrilin.love_day.AppDriver.day;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    private final CommonUtil util = new CommonUtil();

    @Before
    public void setUp() {
        // The prefs must exist before the tests save START_DAY_ZERO and before d_day runs.
        BelraNia.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void dDayCountsTheStartDayAsOneOrZero() {
        assertEquals(1, util.d_day(day(0), null));
        assertEquals(-1, util.d_day(day(1), null));

        BelraNia.prefs.save(DDayPrefConf.START_DAY_ZERO, true);
        assertEquals(0, util.d_day(day(0), null));
    }

    @Test
    public void commonDDayIsTheDistanceEitherWay() {
        assertEquals(5, util.getCommonDDay(day(5), null));
        assertEquals(5, util.getCommonDDay(day(-5), null));
    }

    @Test
    public void dayAgoDateIsTheDayOnWhichDDayReachesTheCount() {
        for (boolean zero : new boolean[]{false, true}) {
            BelraNia.prefs.save(DDayPrefConf.START_DAY_ZERO, zero);
            // Day 100 falls 99 days after the start when the start counts as 1, and 100 days after
            // it when the start counts as 0. Both starts therefore put day 100 on today, which
            // getDayAgoDate must return.
            String start = day(zero ? -100 : -99);
            assertEquals(100, util.d_day(start, null));
            assertEquals(day(0), util.getDayAgoDate(start, 100));
        }
    }

    @Test
    public void calculateTellsTodayAndLaterFromEarlier() {
        assertEquals("TRUE", util.calculate("20240510", "20240510"));
        assertEquals("FALSE", util.calculate("20240510", "20240509"));
    }
}
