/*
 * Checks the app's background parts: LoveDDayService's ongoing notification, the daily Alarm
 * receiver, boot handling, the home-screen widgets and the D-day reset in DataManager. It reads
 * the results through Robolectric shadows of the alarm, notification and widget managers. Tests
 * store a couple with CoupleScreensTest.saveCouple, then send broadcasts, fire the alarm or start
 * the service, and idle the main looper so receivers have run before the shadows are read. As the
 * assertions show, saveCouple(94) puts the start date at day(-94), and the count shown is 95.
 * Picasso is reset before each test so widget photos load afresh.
 */
package com.elrilin.love_day.coupledday;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.elrilin.love_day.Activity.SettingsActivity;
import com.elrilin.love_day.Activity.setting.DataManager;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.Alarm;
import com.elrilin.love_day.Core.service.LoveDDayService;
import com.elrilin.love_day.R;
import com.elrilin.love_day.widget.DayWidgetProvider_1x1_black;
import com.elrilin.love_day.widget.DayWidgetProvider_1x1_white;
import com.elrilin.love_day.widget.DayWidgetProvider_2x2;
import com.elrilin.love_day.widget.DayWidgetProvider_3x1;
import com.elrilin.love_day.widget.day_widget_best;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import belrania.core.BelraNia;

import static com.elrilin.love_day.AppDriver.day;
import static com.elrilin.love_day.AppDriver.latestDialog;
import static com.elrilin.love_day.AppDriver.startedService;
import static com.elrilin.love_day.AppDriver.tap;
import static com.elrilin.love_day.AppDriver.text;
import static com.elrilin.love_day.coupledday.CoupleScreensTest.awaitPhoto;
import static com.elrilin.love_day.coupledday.CoupleScreensTest.dotted;
import static com.elrilin.love_day.coupledday.CoupleScreensTest.saveCouple;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16, 18-21: the ongoing notification, daily alarm, boot, widgets and reset. */
@RunWith(RobolectricTestRunner.class)
public class CoupleBackgroundTest {

    /**
     * The shadows are taken once per test instance; each test gets a fresh application, so alarms
     * and notifications start empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
    private final ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));

    @Before
    public void setUp() throws Exception {
        // Resets Picasso so photo loads from an earlier test cannot fill the widget image here.
        CoupleScreensTest.freshPicasso();
    }

    private void send(Intent broadcast) {
        // Broadcasts are delivered on the main looper, so the idle runs the receivers before the
        // caller looks at their effects.
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void ongoingNotificationShowsTheCountAndItsButtonsOpenAnniversariesOrDiary() throws Exception {
        saveCouple(94);
        // Started twice, with start ids 1 and 2; the notification count must stay at one.
        LoveDDayService service = Robolectric.buildService(LoveDDayService.class).create().startCommand(0, 1).startCommand(0, 2).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // Issue 19 find 14: a second start replaces the notification instead of adding one.
        assertEquals(1, notices.size());
        assertEquals("꽁냥이", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // saveCouple(94) gives a count of 95 in the text.
        assertEquals("꽁냥이이랑 95일째 사랑중♥ ", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The ongoing flag keeps the notification from being swiped away.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        assertEquals("기념일", shown.actions[0].title);
        // Each action's PendingIntent opens AppStartManager, with a start_flag telling it which
        // screen to show.
        shown.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = nextStarted();
        assertEquals(AppStartManager.class.getName(), open.getComponent().getClassName());
        assertEquals("couple_dday", open.getStringExtra("start_flag"));
        assertEquals("다이어리", shown.actions[1].title);
        shown.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("diary", nextStarted().getStringExtra("start_flag"));
    }

    @Test
    public void bootBringsBackTheNotificationAndTheDailyAlarm() throws Exception {
        BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, true);
        // Notifications are on but no couple is saved: the service still starts, and no alarm is
        // set.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(startedService(LoveDDayService.class));
        // No couple D-day: no alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        saveCouple(94);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Once a couple is saved, a single boot sets exactly one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The alarm first fires at the next local midnight and repeats every day.
        assertEquals(java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(),
                alarm.triggerAtTime);
        assertEquals(Alarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmRefreshesAndTellsOfTodaysAnniversaryAndMyDDay() throws Exception {
        // saveCouple(99) is expected to give a count of 100 on the alarm day, which the
        // anniversary notification must name.
        saveCouple(99);
        BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, true);
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_TITLE, "첫 여행");
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_DATE, day(0));
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        startedService(LoveDDayService.class);
        // Earlier broadcasts are cleared, so the widget-update check below sees only those the
        // alarm sent.
        shadowOf(app).clearBroadcastIntents();

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // The two notifications are read back by the ids the app posts them under.
        Notification anniversary = notices.getNotification(6616);
        assertEquals("100일 기념일", anniversary.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("기념일이 있다는거 잊지 않으셨죠?", anniversary.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("첫 여행", notices.getNotification(3585).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The alarm also restarts the ongoing-notification service.
        assertNotNull(startedService(LoveDDayService.class));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())));
    }

    @Test
    public void dailyAlarmStaysQuietWhenNothingIsTodayOrPushIsOff() throws Exception {
        // saveCouple(98) gives a count of 99, not an anniversary, and my D-day is dated tomorrow,
        // so nothing is posted. onReceive is called directly, without the alarm manager.
        saveCouple(98);
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_TITLE, "첫 여행");
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_DATE, day(1));
        new Alarm().onReceive(app, new Intent(app, Alarm.class));
        assertEquals(0, notices.size());

        // An anniversary and a D-day dated today are both present, but the push setting is off, so
        // there must be no notification and no service start.
        saveCouple(99);
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_DATE, day(0));
        BelraNia.prefs.save(DDayPrefConf.SETTING_DDAY_NOTI_PUSH, false);
        new Alarm().onReceive(app, new Intent(app, Alarm.class));
        assertEquals(0, notices.size());
        assertNull(startedService(LoveDDayService.class));
    }

    @Test
    public void widgetsShowTheCoupleOnRefreshAndATapOpensTheApp() throws Exception {
        // One widget of each provider class, each with its own layout, so a single update
        // broadcast covers all five.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int black = widgets.createWidget(DayWidgetProvider_1x1_black.class, R.layout.widget_day_layout_1x1_black);
        int white = widgets.createWidget(DayWidgetProvider_1x1_white.class, R.layout.widget_day_layout_1x1_white);
        int square = widgets.createWidget(DayWidgetProvider_2x2.class, R.layout.widget_day_layout_2x2);
        int wide = widgets.createWidget(DayWidgetProvider_3x1.class, R.layout.widget_day_layout_3x1);
        int best = widgets.createWidget(day_widget_best.class, R.layout.widget_day_widget_layout);

        saveCouple(94);
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        // The 1x1 widgets use their own count view and show a heart after the number; the larger
        // ones show the bare count.
        for (int id : new int[]{black, white}) {
            assertEquals("95일♥", text(widgets.getViewFor(id).findViewById(R.id.tv_1x1_dday_count)));
            assertEquals("꽁냥이", text(widgets.getViewFor(id).findViewById(R.id.tv_user_name)));
        }
        for (int id : new int[]{square, wide, best}) {
            assertEquals("95일", text(widgets.getViewFor(id).findViewById(R.id.tv_dday_count)));
            assertEquals("꽁냥이", text(widgets.getViewFor(id).findViewById(R.id.tv_couple_nickname)));
        }
        assertEquals(dotted(day(-94)), text(widgets.getViewFor(square).findViewById(R.id.tv_start_date)));
        // The couple photo loads asynchronously, so the check polls until the image view has a
        // drawable.
        awaitPhoto(() -> ((ImageView) widgets.getViewFor(square).findViewById(R.id.iv_couple_image)).getDrawable() != null);

        widgets.getViewFor(square).findViewById(R.id.rl_app_2x2_widget_base_layout).performClick();
        assertEquals(AppStartManager.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void widgetTapOpensSettingsKakaoTalkOrLineAsSet() throws Exception {
        saveCouple(94);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(DayWidgetProvider_2x2.class, R.layout.widget_day_layout_2x2);
        // A KakaoTalk launcher activity is added so that a launch intent for that package
        // resolves.
        ComponentName kakao = new ComponentName("com.kakao.talk", "com.kakao.talk.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(kakao);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(kakao, launcher);

        // Values 2, 3 and 4 of the click setting are expected to open settings, KakaoTalk and
        // AppStartManager, in that order.
        int[] settings = {2, 3, 4};
        String[] opens = {SettingsActivity.class.getName(), kakao.getClassName(), AppStartManager.class.getName()};
        for (int i = 0; i < settings.length; i++) {
            BelraNia.prefs.save(DDayPrefConf.PREF_WIDGET_CLICK_ACTION, settings[i]);
            // The update is sent again so that the widget's tap intent is rebuilt for the new
            // setting before the tap.
            send(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
            widgets.getViewFor(id).findViewById(R.id.tv_dday_count).performClick();
            assertEquals(opens[i], nextStarted().getComponent().getClassName());
        }
        // LINE is not installed: the tap falls back to the app.
        assertEquals("라인이 설치되어 있지 않습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetClearsTheCoupleDDayStopsTheNotificationAndCancelsTheAlarm() throws Exception {
        saveCouple(94);
        BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, true);
        // Boot with a saved couple sets the daily alarm that the reset must cancel.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());

        DataManager manager = Robolectric.buildActivity(DataManager.class).setup().get();
        manager.findViewById(R.id.rl_reset_dday).performClick();
        // Confirming the reset dialog starts the whole reset.
        tap(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        // The alarm MainActivity and boot register is cancelled (issue 7 item 4).
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // The ongoing-notification service must be stopped.
        assertEquals(LoveDDayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The start date is removed, so the couple D-day no longer exists.
        assertNull(BelraNia.prefs.getString(DDayPrefConf.KEY_START_DAYS, null));
        assertEquals("앱을 다시 시작합니다 :)", ShadowToast.getTextOfLatestToast());
        // The app restarts through AppStartManager, and the settings screen finishes.
        assertEquals(AppStartManager.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        assertTrue(manager.isFinishing());
    }

}
