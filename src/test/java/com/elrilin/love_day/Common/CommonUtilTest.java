package com.elrilin.love_day.Common;

import com.elrilin.love_day.Model.MyDDayModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import belrania.core.BelraNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    private final CommonUtil util = new CommonUtil();

    @Before
    public void setUp() {
        BelraNia.init(RuntimeEnvironment.getApplication());
    }

    private static String daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime());
    }

    @Test
    public void dDayCountsTheStartDayAsOneOrZero() {
        assertEquals(1, util.d_day(daysFromToday(0), null));
        assertEquals(100, util.d_day(daysFromToday(-99), null));
        assertEquals(-1, util.d_day(daysFromToday(1), null));
        assertEquals(-30, util.d_day(daysFromToday(30), null));

        BelraNia.prefs.save(DDayPrefConf.START_DAY_ZERO, true);
        assertEquals(0, util.d_day(daysFromToday(0), null));
        assertEquals(99, util.d_day(daysFromToday(-99), null));
        assertEquals(-30, util.d_day(daysFromToday(30), null));
    }

    @Test
    public void commonDDayIsTheDistanceEitherWay() {
        assertEquals(0, util.getCommonDDay(daysFromToday(0), null));
        assertEquals(5, util.getCommonDDay(daysFromToday(5), null));
        assertEquals(5, util.getCommonDDay(daysFromToday(-5), null));
        // Lenient dates roll over: 29 February 2023 is 1 March 2023.
        assertEquals(util.getCommonDDay("20230301", null), util.getCommonDDay("20230229", null));
    }

    @Test
    public void dayAgoDateIsTheDayOnWhichDDayReachesTheCount() {
        for (boolean zero : new boolean[]{false, true}) {
            BelraNia.prefs.save(DDayPrefConf.START_DAY_ZERO, zero);
            String start = daysFromToday(zero ? -100 : -99);
            assertEquals(100, util.d_day(start, null));
            assertEquals(daysFromToday(0), util.getDayAgoDate(start, 100));
        }
    }

    @Test
    public void calculateTellsTodayAndLaterFromEarlier() {
        assertEquals("TRUE", util.calculate("20240510", "20240510"));
        assertEquals("TRUE", util.calculate("20240510", "20250101"));
        assertEquals("FALSE", util.calculate("20240510", "20240509"));
    }

    @Test
    public void loginStateFollowsSaveAndLogout() {
        assertFalse(util.isLogin());
        util.saveAccountInfo("token-1", 42);
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_NAME, "민수");
        BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_NUMBER, "null");
        assertTrue(util.isLogin());
        assertEquals(42, BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0));
        MyDDayModel profile = util.getMyProfile(null);
        assertEquals("민수", profile.getMyProfileName());
        assertNull(profile.getCoupleNumber());

        util.logout();
        assertFalse(util.isLogin());
        assertEquals(0, BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0));
        assertNull(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_PROFILE_NAME, null));
    }

    @Test
    public void coupleDDayIsNullUntilAStartDateIsSetAndGoneAfterReset() {
        assertNull(util.getMyCoupleDDay(null));
        BelraNia.prefs.save(DDayPrefConf.KEY_START_DAYS, daysFromToday(-9));
        BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_NICK_NAME, "우리");
        BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, true);

        MyDDayModel model = util.getMyCoupleDDay(null);
        assertEquals(10, model.getCoupleDDay());
        assertEquals("우리", model.getCoupleNickname());
        assertEquals("", model.getCoupleProfileImage());
        assertTrue(model.isDDayNoti());

        util.resetLoveDDAy();
        assertNull(util.getMyCoupleDDay(null));
        assertFalse(BelraNia.prefs.getBoolean(DDayPrefConf.KEY_IS_DDAY_NOTI, true));
    }
}
