/*
 * Drives the couple D-day screens in Robolectric against a MockWebServer that answers every
 * request with the same OK JSON. Each test seeds preferences through BelraNia.prefs (often via
 * saveCouple), builds MainActivity, SettingMyLoveDDayActivity or CustomNotification, taps views
 * and checks texts, toasts, started activities, services, alarms and recorded requests. Counts
 * treat the start day as day 1, so a couple started N days ago is on day N+1. setUp must run
 * before any activity is built, because the API base URL is read from preferences and Picasso's
 * static singleton must be cleared first.
 */
package com.elrilin.love_day.coupledday;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.elrilin.love_day.Activity.MyNotificationActivity;
import com.elrilin.love_day.Activity.SettingMyLoveDDayActivity;
import com.elrilin.love_day.Activity.setting.CustomNotification;
import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.Common.CommonDatePicker;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Common.Image.util.photopicker.PhotoPickerActivity;
import com.elrilin.love_day.Core.Alarm;
import com.elrilin.love_day.Core.service.LoveDDayService;
import com.elrilin.love_day.Fragment.MainLoveDDayFragment;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import belrania.core.BelraNia;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.elrilin.love_day.AppDriver.day;
import static com.elrilin.love_day.AppDriver.latestDialog;
import static com.elrilin.love_day.AppDriver.tap;
import static com.elrilin.love_day.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-15 and 17: setting the couple D-day, the home and anniversary pages, the notification text editor. */
@RunWith(RobolectricTestRunner.class)
public class CoupleScreensTest {

    /**
     * A new server per test instance; setUp starts it and tearDown shuts it down, so no port or
     * recorded request carries over between tests.
     */
    private final MockWebServer server = new MockWebServer();

    /** Picasso keeps its first context for good; each test's app needs its own. */
    static void freshPicasso() throws Exception {
        // Picasso keeps its instance in a private static field, so reflection with setAccessible
        // is the only way to clear it; the next Picasso lookup then builds a new instance on the
        // current test's application.
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** The app's API points at a recording server that says OK to everything. */
    @Before
    public void setUp() throws Exception {
        // Must come before any activity loads an image, or Picasso would still hold the previous
        // test's context.
        freshPicasso();
        // Every path gets the same reply, so any call the app makes (sync, login checks and
        // others) succeeds without per-endpoint setup.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"response\":\"OK\",\"result_msg\":\"\",\"result\":null}");
            }
        });
        // The server has to be started before server.url() can give its host and port.
        server.start();
        // The app builds its API client from this preference, so saving the server's "/v1/" URL
        // sends every app request to this server.
        BelraNia.prefs.save(DDayPrefConf.KEY_GET_BASE_API_URL, server.url("/v1/").toString());
    }

    /**
     * Shutting the server down frees its port; the next test starts a fresh one.
     */
    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Inserts dots after the year and the month of an eight-character yyyyMMdd string; for example
     * "12345678" becomes "1234.56.78". Input shorter than six characters makes substring throw.
     */
    static String dotted(String yyyyMMdd) {
        return yyyyMMdd.substring(0, 4) + "." + yyyyMMdd.substring(4, 6) + "." + yyyyMMdd.substring(6);
    }

    /** Saves what SettingMyLoveDDayActivity saves; the photo is a small local file. */
    static void saveCouple(int startedDaysAgo) throws Exception {
        // A real temporary file, so the image path saved below points at something Picasso can
        // open.
        File photo = File.createTempFile("couple", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes fixed bytes decoded from the Base64 text so the file has image content;
            // try-with-resources closes the stream before the path is saved.
            out.write(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        }
        // day(-n) gives the date n days back in the format the app stores, so the couple is on day
        // startedDaysAgo + 1; saveCouple(94) shows 95 days.
        BelraNia.prefs.save(DDayPrefConf.KEY_START_DAYS, day(-startedDaysAgo));
        BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_NICK_NAME, "꽁냥이");
        BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_IMAGE_PATH, photo.getPath());
    }

    /** Picasso waits for a drawn frame and batches its replies on a timer: let the clock run till the photo is in. */
    static void awaitPhoto(java.util.concurrent.Callable<Boolean> shown) throws Exception {
        // Each check first moves the main looper clock on 50 ms so Picasso's posted and batched
        // work can run, then asks the caller's condition.
        AppDriver.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return shown.call();
        });
    }

    @Test
    public void settingTheCoupleDDaySavesNicknameDatePhotoAndOffersTheTextEditor() throws Exception {
        // setup() runs create, start and resume, so the home fragment is built before the settings
        // button is tapped.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        tap(main.findViewById(R.id.rl_setting_love_dday_btn));
        // Builds the settings screen from the intent MainActivity actually started, so any extras
        // it passed are present.
        SettingMyLoveDDayActivity setting = Robolectric.buildActivity(SettingMyLoveDDayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Issue 20 find 10: back before saving, the page still shows only the prompt.
        home.pause().resume();
        // MainLoveDDayFragment.instent is a static handle to the live fragment, which is how the
        // test reaches the home page's views.
        View homePage = MainLoveDDayFragment.instent.getView();
        assertEquals(View.GONE, homePage.findViewById(R.id.rl_my_dday_base_layout).getVisibility());
        assertEquals(View.VISIBLE, homePage.findViewById(R.id.rl_not_dday_info).getVisibility());

        // With an empty nickname the first check fails; the date check is only reached once a
        // nickname is set, as the next two taps show.
        tap(setting.findViewById(R.id.iv_setting_done));
        assertEquals("애칭을 입력해주세요!", ShadowToast.getTextOfLatestToast());
        ((EditText) setting.findViewById(R.id.et_couple_nickname)).setText("꽁냥이");
        tap(setting.findViewById(R.id.iv_setting_done));
        assertEquals("사귄날을 선택해주세요!", ShadowToast.getTextOfLatestToast());

        // Start date through the date picker.
        tap(setting.findViewById(R.id.tv_select_date));
        // The date field opens CommonDatePicker for a result; the test checks the target class,
        // then builds that activity from the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(CommonDatePicker.class.getName(), pick.intent.getComponent().getClassName());
        CommonDatePicker picker = Robolectric.buildActivity(CommonDatePicker.class, pick.intent).setup().get();
        // Nine days back shows as day 10 (9 + 1), the value asserted below.
        LocalDate start = LocalDate.now().minusDays(9);
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        // Tapping done makes the picker set its result code and intent, which receiveResult then
        // hands to the settings screen's onActivityResult.
        tap(picker.findViewById(R.id.iv_cal_done));
        shadowOf(setting).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(dotted(day(-9)), text(setting.findViewById(R.id.tv_select_date)));
        assertEquals("우리 사귄지 10일이 지났어요!", text(setting.findViewById(R.id.tv_dday_count)));

        // Photo through the picker (its result fed back as the picker returns it).
        tap(setting.findViewById(R.id.rl_select_image));
        ShadowActivity.IntentForResult photo = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), photo.intent.getComponent().getClassName());
        // Answers the photo picker directly with RESULT_OK and one path under the SELECTED_PHOTOS
        // key, as the picker would return it.
        shadowOf(setting).receiveResult(photo.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList("/sdcard/DCIM/us.jpg"))));

        // Sync needs a login: the switch goes back off.
        CompoundButton sync = (CompoundButton) setting.findViewById(R.id.switch_sync_server);
        // No account is saved in this test, so the switch flips itself back off and shows the
        // login toast.
        sync.performClick();
        assertFalse(sync.isChecked());
        assertEquals("로그인이 필요한 서비스입니다.", ShadowToast.getTextOfLatestToast());

        // The notification switch offers the text editor; "save and edit now" saves and opens it.
        tap(setting.findViewById(R.id.switch_view_noti_dday));
        // Turning the switch on writes the flag at once, before the dialog is answered.
        assertTrue(BelraNia.prefs.getBoolean(DDayPrefConf.KEY_IS_DDAY_NOTI, false));
        // The positive button both saves the form and starts CustomNotification, which the next
        // assertions check in that order.
        tap(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(day(-9), BelraNia.prefs.getString(DDayPrefConf.KEY_START_DAYS, null));
        assertEquals("꽁냥이", BelraNia.prefs.getString(DDayPrefConf.KEY_COUPLE_NICK_NAME, null));
        assertEquals("/sdcard/DCIM/us.jpg", BelraNia.prefs.getString(DDayPrefConf.KEY_COUPLE_IMAGE_PATH, null));
        assertEquals(CustomNotification.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Saving finishes the settings screen, so returning home is what triggers the refresh.
        assertTrue(setting.isFinishing());

        // Back home: the couple is shown and the anniversaries page is built for the new date.
        home.pause().resume();
        // Start nine days ago gives day 10; the 100th day is 100 - 10 = 90 days away, matching the
        // message below.
        assertEquals("10 Days", text(main.findViewById(R.id.tv_love_count)));
        assertEquals("꽁냥이", text(main.findViewById(R.id.tv_couple_name)));
        assertEquals("90일 뒤에 100일 기념일이 있습니다!", text(main.findViewById(R.id.tv_upcomming_dday_msg)));
    }

    @Test
    public void editingShowsTheSavedDDayAndTurningTheNotificationOffStopsIt() throws Exception {
        // 94 days back means day 95 on every screen that counts.
        saveCouple(94);
        BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        tap(main.findViewById(R.id.iv_setting_dday));
        // Taken before the settings screen is built, so the comparison below proves that restoring
        // the switch showed no new dialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        SettingMyLoveDDayActivity setting = Robolectric.buildActivity(SettingMyLoveDDayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("꽁냥이", text(setting.findViewById(R.id.et_couple_nickname)));
        assertEquals(dotted(day(-94)), text(setting.findViewById(R.id.tv_select_date)));
        assertEquals("우리 사귄지 95일이 지났어요!", text(setting.findViewById(R.id.tv_dday_count)));
        // The saved switch state is restored without offering the editor.
        assertTrue(((CompoundButton) setting.findViewById(R.id.switch_view_noti_dday)).isChecked());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Issue 19 find 5: the sync switch shows the saved choice, on by default when logged in.
        assertFalse(((CompoundButton) setting.findViewById(R.id.switch_sync_server)).isChecked());
        // Saves an access token and account id, after which a newly built settings screen starts
        // with sync on; the first screen built before this stays off.
        new CommonUtil().saveAccountInfo("token", 1);
        // Built without an intent, since only the switch's initial state is checked here.
        SettingMyLoveDDayActivity loggedIn = Robolectric.buildActivity(SettingMyLoveDDayActivity.class).setup().get();
        assertTrue(((CompoundButton) loggedIn.findViewById(R.id.switch_sync_server)).isChecked());

        // Tapping the checked switch turns the preference off at once.
        tap(setting.findViewById(R.id.switch_view_noti_dday));
        assertFalse(BelraNia.prefs.getBoolean(DDayPrefConf.KEY_IS_DDAY_NOTI, true));
        // Done finishes the screen and, with the notification off, starts no editor (the null
        // check below).
        tap(setting.findViewById(R.id.iv_setting_done));
        assertTrue(setting.isFinishing());
        assertNull(shadowOf(setting).getNextStartedActivity());
        // The resumed home page is the one that stops LoveDDayService when the flag is off.
        home.pause().resume();
        assertEquals(LoveDDayService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void homePageShowsTheCoupleStartsTheNotificationRegistersTheAlarmAndSyncs() throws Exception {
        saveCouple(94);
        // The notification flag and the sync flag make the home page start the service, set an
        // alarm and post the couple to the server.
        BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, true);
        BelraNia.prefs.save(DDayPrefConf.KEY_DDAY_SERVER_SYNC, true);
        Application app = RuntimeEnvironment.getApplication();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("95 Days", text(main.findViewById(R.id.tv_love_count)));
        assertEquals("꽁냥이", text(main.findViewById(R.id.tv_couple_name)));
        assertEquals(dotted(day(-94)), text(main.findViewById(R.id.tv_dday_date)));
        // Day 95 today; the 100th day is 100 - 95 = 5 days ahead.
        assertEquals("5일 뒤에 100일 기념일이 있습니다!", text(main.findViewById(R.id.tv_upcomming_dday_msg)));
        final ImageView photo = (ImageView) main.findViewById(R.id.iv_user_profile_bg);
        // The view is final so the lambda can read it; a BitmapDrawable appears only once Picasso
        // has loaded the saved temp file.
        awaitPhoto(() -> photo.getDrawable() instanceof BitmapDrawable);

        assertNotNull(AppDriver.startedService(LoveDDayService.class));
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        // Exactly one alarm is expected, and its PendingIntent must target the Alarm receiver
        // class.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(Alarm.class.getName(), shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        RecordedRequest sync;
        // Skips any other requests the app sends first until the D-day add call arrives;
        // takeRequest waits up to 10 seconds for each.
        do {
            sync = server.takeRequest(10, TimeUnit.SECONDS);
        } while (!sync.getPath().equals("/v1/dday/add"));
        String body = sync.getBody().readUtf8();
        // The form body carries the start date as saved and the nickname percent-encoded as UTF-8,
        // which is why the encoded form is compared.
        assertTrue(body, body.contains("start_date=" + day(-94)) && body.contains("nickname=%EA%BD%81%EB%83%A5%EC%9D%B4"));

        // Links: the count goes to the anniversaries page, the icons to my page and notices.
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // The count links to page 1 of the pager, the my-page icon to page 4 and the notice icon
        // to MyNotificationActivity.
        tap(main.findViewById(R.id.tv_love_count));
        assertEquals(1, pager.getCurrentItem());
        tap(main.findViewById(R.id.iv_mypage));
        assertEquals(4, pager.getCurrentItem());
        tap(main.findViewById(R.id.iv_my_noti_center));
        assertEquals(MyNotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Issue 10: on the 100th day the message names today's anniversary once.
        saveCouple(99);
        // A new MainActivity is built so it reads the changed start date from preferences.
        MainActivity today = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("오늘은 100일 기념일 입니다 :)", text(today.findViewById(R.id.tv_upcomming_dday_msg)));
    }

    /** The anniversary list's row at the position (0 top, 1 blank, 2 upcoming box, then by date). */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind the row, and idling 100 ms lets layout
        // finish; a row that was never bound would make findViewHolderForAdapterPosition return
        // null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anniversariesPageListsEvery100DaysAndYearWithTheUpcomingOneAndADetailPopup() throws Exception {
        // 150 days back is day 151, so the 100th day was 150 - 99 = 51 days ago and the 200th day
        // is 199 - 150 = 49 days away.
        saveCouple(150);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rvEventList);

        // Position 2 is the box for the next anniversary, the 200th day, shown as D-49.
        View upcoming = row(list, 2);
        assertEquals("200일 기념일", text(upcoming.findViewById(R.id.tv_upcomming_evnet_name)));
        assertEquals("D-49", text(upcoming.findViewById(R.id.tv_upcomming_dday_count)));
        // Rows from position 3 follow date order: 100 days (passed, D+51), then 200 days (D-49),
        // and the first-year anniversary at position 6.
        View passed = row(list, 3);
        assertEquals("100일 기념일", text(passed.findViewById(R.id.tv_dday_title)));
        assertEquals(dotted(day(-51)), text(passed.findViewById(R.id.tv_dday_date)));
        assertEquals("D+51", text(passed.findViewById(R.id.tv_tv_dday_count)));
        assertEquals("D-49", text(row(list, 4).findViewById(R.id.tv_tv_dday_count)));
        assertEquals("1주년 기념일", text(row(list, 6).findViewById(R.id.tv_dday_title)));

        View popup = main.findViewById(R.id.rl_dday_detail_popup);
        // Opening the detail popup for the passed 100th day; its texts are read in view order and
        // begin with the close button's label.
        row(list, 3).findViewById(R.id.rl_detail_box_btn).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(Arrays.asList("닫기", "100일 기념일", "51일 지남", dotted(day(-51)), "100일 기념일엔 어떤 이벤트가 좋을까요?"),
                AppDriver.texts(popup));
        tap(main.findViewById(R.id.btn_popup_close));
        assertEquals(View.GONE, popup.getVisibility());
        // The same popup shows a future anniversary's remaining days, 49 for the 200th day.
        row(list, 4).findViewById(R.id.rl_detail_box_btn).performClick();
        assertEquals("49일 남음", text(main.findViewById(R.id.tv_poup_detail_dday_count)));
    }

    @Test
    public void anniversaryTodayAndTheHidePastSetting() throws Exception {
        // 399 days back makes today day 400, so the 400th day is today's anniversary.
        saveCouple(399);
        // With the hide-past setting on, anniversaries before today are left out of the dated
        // rows, so today's entry moves up to position 3.
        BelraNia.prefs.save(DDayPrefConf.SETTING_HIDE_OLD_DDAY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rvEventList);

        View upcoming = row(list, 2);
        assertEquals(Arrays.asList("400일 기념일", "행복한 하루되세요^^", "오늘이에요!"),
                Arrays.asList(text(upcoming.findViewById(R.id.tv_upcomming_evnet_name)), text(upcoming.findViewById(R.id.tv_upcomming_event_info_msg)),
                        text(upcoming.findViewById(R.id.tv_upcomming_dday_count))));
        // Passed ones (100, 200, 300 days, 1 year) are hidden: today's comes first.
        assertEquals("400일 기념일", text(row(list, 3).findViewById(R.id.tv_dday_title)));
        assertEquals("오늘이에요!", text(row(list, 3).findViewById(R.id.tv_tv_dday_count)));
        // The upcoming box has its own detail button; it fills the same popup with today's text
        // and message.
        upcoming.findViewById(R.id.rl_detail_btn).performClick();
        assertEquals("오늘이에요!", text(main.findViewById(R.id.tv_poup_detail_dday_count)));
        assertEquals("행복한 하루되세요^^", text(main.findViewById(R.id.tv_popup_detail_msg)));
    }

    @Test
    public void notificationTextEditorPreviewsAndSavesWhatTheNotificationShows() throws Exception {
        saveCouple(94);
        // Built without an intent; the editor reads the saved couple from preferences for its
        // preview.
        CustomNotification editor = Robolectric.buildActivity(CustomNotification.class).setup().get();
        // The preview counts as the notification does (issue 7 item 6).
        assertEquals("95", text(editor.findViewById(R.id.tv_ex_view_dday_count)));
        assertEquals("꽁냥이이랑 95일째 사랑중♥ ", text(editor.findViewById(R.id.tv_noti_ex_subtitle)));

        ((EditText) editor.findViewById(R.id.et_noti_title)).setText("자기♥");
        ((EditText) editor.findViewById(R.id.et_noti_start_text)).setText("자기랑 ");
        ((EditText) editor.findViewById(R.id.et_noti_end_text)).setText("일째 연애중");
        assertEquals("자기♥", text(editor.findViewById(R.id.tv_noti_ex_title)));
        String preview = text(editor.findViewById(R.id.tv_noti_ex_subtitle));
        // The subtitle is start text, then the count, then end text: "자기랑 " + "95" + "일째 연애중".
        assertEquals("자기랑 95일째 연애중", preview);

        // Saving finishes the editor and starts LoveDDayService, which runStartedService then runs
        // by hand.
        tap(editor.findViewById(R.id.iv_save_dday));
        assertTrue(editor.isFinishing());
        Notification shown = runStartedService();
        assertEquals("자기♥", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's title and text must equal what the preview showed.
        assertEquals(preview, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void savingTheTextsWithoutACoupleDDayStillShowsTheNotification() throws Exception {
        // No couple has been saved, so the preview falls back to the count 999.
        CustomNotification editor = Robolectric.buildActivity(CustomNotification.class).setup().get();
        assertEquals("999", text(editor.findViewById(R.id.tv_ex_view_dday_count)));
        tap(editor.findViewById(R.id.iv_save_dday));
        // The service used to read the missing D-day before its null check (issue 7 item 3).
        Notification shown = runStartedService();
        assertEquals("여봉♥", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // With no saved D-day the notification text has nothing between the start and end parts,
        // while the title keeps the default text.
        assertEquals("여봉♥ 이랑일째 사랑중♥ ", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Runs the LoveDDayService start the app asked for, as Android would, and returns its notification. */
    static Notification runStartedService() {
        // Uses the intent the app passed to startService, then calls onCreate and onStartCommand
        // with flags 0 and start id 1, since Robolectric does not run started services on its own.
        LoveDDayService service = Robolectric.buildService(LoveDDayService.class, AppDriver.startedService(LoveDDayService.class)).create().startCommand(0, 1).get();
        // The notification the service last passed to startForeground; null if it never called it.
        return shadowOf(service).getLastForegroundNotification();
    }
}
