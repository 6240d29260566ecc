/*
 * Robolectric tests of screens used from more than one place: back handling on main, the shared
 * date picker and the notification centre. The date picker is started with an intent whose type
 * and value extras choose the first date shown, and it returns the chosen date as an activity
 * result. Tests that open main save a couple start date in prefs first, so main opens with that
 * date set.
 */
package com.elrilin.love_day.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.elrilin.love_day.Activity.MyNotificationActivity;
import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.Common.CommonDatePicker;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Fragment.MainCoupleDDayFragment;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.R;
import com.elrilin.love_day.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import belrania.core.BelraNia;

import static com.elrilin.love_day.AppDriver.openMain;
import static com.elrilin.love_day.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest extends ServerTest {

    /**
     * Builds the picker with the given type and value extras; either may be null, as the fallback
     * cases use.
     */
    private static CommonDatePicker picker(String type, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDatePicker.class)
                .putExtra("type", type).putExtra("value", value);
        return Robolectric.buildActivity(CommonDatePicker.class, intent).setup().get();
    }

    /**
     * Compares the shown date as a single year/month/day string, with the month zero-based as
     * DatePicker reports it, so a failure shows all three parts at once.
     */
    private static void assertShows(CommonDatePicker picker, int year, int month, int day) {
        DatePicker date = (DatePicker) picker.findViewById(R.id.datePicker);
        assertEquals(year + "/" + month + "/" + day, date.getYear() + "/" + date.getMonth() + "/" + date.getDayOfMonth());
    }

    @Test
    public void backClosesAnOpenDetailThenTwiceLeavesMain() throws Exception {
        BelraNia.prefs.save(DDayPrefConf.KEY_START_DAYS, "20200101");
        MainActivity main = openMain();
        // The detail popup is forced open through the fragment's static instent, and the current
        // toast count is kept to show that the first back makes no toast.
        View detail = MainCoupleDDayFragment.instent.rl_dday_detail_popup;
        detail.setVisibility(View.VISIBLE);
        int toasts = ShadowToast.shownToastCount();

        // The first back only closes the open detail; the second shows the exit hint and keeps
        // main open; the third finishes main.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void datePickerStartsOnTheGivenDateAndReturnsThePickedOne() {
        CommonDatePicker picker = picker("mydday", "20160305");
        // The value 20160305 is read as yyyyMMdd and shown with a zero-based month, so March gives
        // 2016, 2, 5.
        assertShows(picker, 2016, 2, 5);
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2017, 0, 9);
        // The done button returns result code 1010 with the picked date as yyyyMMdd:
        // updateDate(2017, 0, 9), which is January 9, comes back as 20170109.
        tap(picker.findViewById(R.id.iv_cal_done));
        assertEquals(1010, shadowOf(picker).getResultCode());
        assertEquals("20170109", shadowOf(picker).getResultIntent().getStringExtra("select_date"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void datePickerOpensOnTheCoupleDateOrTodayAndCancelReturnsNothing() {
        // With type dday and no value, the picker starts on the couple start date in prefs:
        // 20151224 shows as 2015, 11, 24.
        BelraNia.prefs.save(DDayPrefConf.KEY_START_DAYS, "20151224");
        CommonDatePicker picker = picker("dday", null);
        assertShows(picker, 2015, 11, 24);
        // Cancel finishes the picker with RESULT_CANCELED and no result intent.
        tap(picker.findViewById(R.id.iv_cal_cancel));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());

        // With neither extra, the picker shows today; Calendar months are zero-based too, so its
        // fields compare directly with the picker's.
        Calendar today = Calendar.getInstance();
        assertShows(picker(null, null), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void notificationCentreOpensFromHomeWithoutAView() throws Exception {
        BelraNia.prefs.save(DDayPrefConf.KEY_START_DAYS, "20200101");
        MainActivity main = openMain();
        View bell = main.findViewById(R.id.iv_my_noti_center);
        // The bell on home must be visible, and a tap on it starts the notification centre.
        assertTrue(bell.isShown());
        tap(bell);
        Activity centre = AppDriver.follow(main);
        assertTrue(centre instanceof MyNotificationActivity);
        assertFalse(centre.isFinishing());
        // The centre stays open with nothing in its content view.
        assertEquals(0, ((ViewGroup) centre.findViewById(android.R.id.content)).getChildCount());
    }
}
