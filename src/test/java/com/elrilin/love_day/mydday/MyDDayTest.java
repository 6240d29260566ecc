/*
 * Drives the My D-day page of MainActivity under Robolectric, checking the rendered list, the
 * detail popup, the add and edit screens, delete confirmation, moving old on-device entries to the
 * server, and the daily alarm notification. Each test logs an account in, seeds entries through
 * addOnServer or DBAdapter, then calls openPage, which builds MainActivity, switches to the My
 * D-day menu and waits for the list adapter to reach an expected item count. The controller kept
 * in main lets later steps read the next started intent and pause and resume the page to make it
 * reload. Server-side checks read the account's list back through serverList.
 */
package com.elrilin.love_day.mydday;

import com.elrilin.love_day.ServerTest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.elrilin.love_day.Activity.AddMyDDayActivity;
import com.elrilin.love_day.Activity.EditMyDDayActivity;
import com.elrilin.love_day.Activity.WelcomeToLoginActivity;
import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.Common.CommonDatePicker;
import com.elrilin.love_day.Core.Alarm;
import com.elrilin.love_day.Core.DBAdapter;
import com.elrilin.love_day.Fragment.MainMyDDayFragment;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.Network.Models.CustomeDDayResult;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static com.elrilin.love_day.AppDriver.day;
import static com.elrilin.love_day.AppDriver.latestDialog;
import static com.elrilin.love_day.AppDriver.tap;
import static com.elrilin.love_day.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-26: the logged-in account's own D-days on the My D-day page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyDDayTest extends ServerTest {

    /**
     * Service handle set in setUp; tests use it both to seed entries and to read or delete them
     * without going through the app's screens.
     */
    private AppNetworkService api;
    /**
     * Controller of the MainActivity most recently built by openPage; each openPage call replaces
     * it, so later intent checks and pause/resume calls act on the latest page.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        api = api();
    }

    @Test
    public void listShowsEntriesTheUpcomingOneAndDetailPopups() throws Exception {
        // With two entries the adapter holds 5 items: positions 0 to 2 are fixed rows (2 being the
        // upcoming banner) and the entries sit at 3 and 4, which is why openPage waits for 5.
        joinLoggedIn("나");
        addOnServer("첫 만남", "처음 본 날", day(-10));
        addOnServer("여행", "제주도", day(5));
        MainMyDDayFragment page = openPage(5);

        // The day(-10) entry has passed, so the banner offers the day(5) entry, counted down as
        // D-5.
        View upcoming = row(page, 2);
        assertEquals("여행", text(upcoming.findViewById(R.id.tv_upcomming_evnet_name)));
        assertEquals("D-5", text(upcoming.findViewById(R.id.tv_upcomming_dday_count)));
        // A past entry counts up with a plus sign, so ten days ago shows D+10, while the future
        // entry at row 4 keeps the minus form.
        assertEquals("D+10", text(row(page, 3).findViewById(R.id.tv_dday_count)));
        assertEquals("D-5", text(row(page, 4).findViewById(R.id.tv_dday_count)));

        // The detail popup belongs to the page view, not the row, so one popup is refilled by
        // whichever detail button was tapped; its count drops the sign and uses words, so -10 days
        // reads "10일 지남".
        row(page, 3).findViewById(R.id.rl_detail_box_btn).performClick();
        View popup = page.getView().findViewById(R.id.rl_dday_detail_popup);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("첫 만남", text(popup.findViewById(R.id.tv_popup_detail_title)));
        assertEquals("10일 지남", text(popup.findViewById(R.id.tv_poup_detail_dday_count)));

        // Opened from the banner, the same popup now shows the future entry as "5일 남음" and hides
        // the delete button.
        upcoming.findViewById(R.id.rl_upcomming_detail_btn).performClick();
        assertEquals("여행", text(popup.findViewById(R.id.tv_popup_detail_title)));
        assertEquals("5일 남음", text(popup.findViewById(R.id.tv_poup_detail_dday_count)));
        assertEquals(View.GONE, popup.findViewById(R.id.btn_delete).getVisibility());

        // Issue 20 find 6: a row that showed the banner hides it when bound again as the top row.
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.rvEventList);
        // The adapter's view holder type is unknown here, so the raw cast needs the unchecked
        // suppression.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder of view type 0 is bound at position 1 and then at 0, as RecyclerView does
        // when it reuses a holder; the check shows binding resets the banner's visibility left
        // over from the earlier bind.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.rl_top_banner).getVisibility());
    }

    /** Issue 7 item 2: one D-day dated today gives the daily alarm's "my D-day today" notification. */
    @Test
    public void theOnlyDDayDatedTodayIsNotifiedByTheDailyAlarm() throws Exception {
        // Seeding one entry dated today and waiting for four items makes sure it is loaded before
        // the alarm runs.
        joinLoggedIn("나");
        addOnServer("생일", "케이크", day(0));
        openPage(4);

        Context app = RuntimeEnvironment.getApplication();
        // The receiver is invoked directly with an explicit intent, so nothing has to be scheduled
        // or waited for.
        new Alarm().onReceive(app, new Intent(app, Alarm.class));
        // The notification is looked up under the id the alarm posts it with; its title must be
        // the entry's title.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3585);
        assertEquals("생일", n.extras.getString(Notification.EXTRA_TITLE));
    }

    /** Issue 10: a lone D-day that has passed is not offered as the upcoming one. */
    @Test
    public void theOnlyDDayPastIsNotUpcoming() throws Exception {
        joinLoggedIn("나");
        addOnServer("첫 만남", "처음 본 날", day(-45));
        MainMyDDayFragment page = openPage(4);
        // With one entry 45 days back, position 2 still exists but shows the not-upcoming layout
        // instead of the banner.
        assertEquals(View.GONE, row(page, 2).findViewById(R.id.rl_dday_upcomming).getVisibility());
        assertEquals(View.VISIBLE, row(page, 2).findViewById(R.id.rl_dday_not_upcomming).getVisibility());
    }

    @Test
    public void addSendsTheEntryAndTheListReloads() throws Exception {
        joinLoggedIn("나");
        addOnServer("여행", "제주도", day(5));
        MainMyDDayFragment page = openPage(4);

        // The create button starts AddMyDDayActivity; build checks the intent's target and runs
        // that screen through setup.
        page.getView().findViewById(R.id.iv_create_dday).performClick();
        Activity add = build(shadowOf(main.get()).getNextStartedActivity(), AddMyDDayActivity.class);
        ((EditText) add.findViewById(R.id.et_title)).setText("백일");
        ((EditText) add.findViewById(R.id.et_memo)).setText("꽃 사기");
        // Choosing rl_feeling_good is sent as feeling "4", as the assertion below checks.
        add.findViewById(R.id.rl_feeling_good).performClick();
        // Picking day(3) updates the count text right away, before anything is saved.
        pickDate(add, day(3));
        assertEquals("기념일까지 3일 남았어요.", text(add.findViewById(R.id.tv_dday_count)));
        add.findViewById(R.id.iv_save_dday).performClick();
        // Saving is asynchronous, so the test polls until a toast appears instead of reading it at
        // once.
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("기념일이 추가되었습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // The newly added entry comes back first in the server's list.
        CustomeDDayResult sent = serverList().get(0);
        // The four fields are joined with "|" so one assertion reports every mismatch together.
        assertEquals("백일|꽃 사기|" + day(3) + "|4", sent.getTitle() + "|" + sent.getMsg() + "|" + sent.getStartDay() + "|" + sent.getFeeling());
        // Pausing and resuming makes the page read the list again; with day(3) now nearer than
        // day(5), the new entry takes the banner.
        main.pause().resume();
        AppDriver.idleUntil(() -> count(page) == 5);
        assertEquals("백일", text(row(page, 2).findViewById(R.id.tv_upcomming_evnet_name)));
    }

    /** Also issue 7 item 5: the "until" text of an upcoming D-day counts the days left without a sign. */
    @Test
    public void editOpensTheChosenEntryAndSendsTheChange() throws Exception {
        joinLoggedIn("나");
        addOnServer("첫 만남", "처음 본 날", day(-10));
        addOnServer("여행", "제주도", day(5));
        MainMyDDayFragment page = openPage(5);

        // Row 4 holds the day(5) entry; the popup's edit button opens it in EditMyDDayActivity
        // with its fields filled in.
        row(page, 4).findViewById(R.id.rl_detail_box_btn).performClick();
        page.getView().findViewById(R.id.btn_edit).performClick();
        Activity edit = build(shadowOf(main.get()).getNextStartedActivity(), EditMyDDayActivity.class);
        assertEquals("여행", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        assertEquals("기념일까지 5일 남았어요.", text(edit.findViewById(R.id.tv_dday_count)));

        ((EditText) edit.findViewById(R.id.et_title)).setText("제주 여행");
        // rl_feeling_verygood is sent as feeling "5"; the memo is left as it was, so "제주도" must
        // come back unchanged.
        edit.findViewById(R.id.rl_feeling_verygood).performClick();
        pickDate(edit, day(7));
        assertEquals("기념일까지 7일 남았어요.", text(edit.findViewById(R.id.tv_dday_count)));
        edit.findViewById(R.id.iv_save_dday).performClick();
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("기념일이 수정되었습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // The edited entry stays at index 1 of the server list, so the change applies in place
        // rather than adding another entry.
        CustomeDDayResult changed = serverList().get(1);
        assertEquals("제주 여행|제주도|" + day(7) + "|5", changed.getTitle() + "|" + changed.getMsg() + "|" + changed.getStartDay() + "|" + changed.getFeeling());
    }

    @Test
    public void deleteRemovesTheChosenEntryAfterConfirming() throws Exception {
        joinLoggedIn("나");
        addOnServer("첫 만남", "처음 본 날", day(-10));
        addOnServer("여행", "제주도", day(5));
        MainMyDDayFragment page = openPage(5);

        row(page, 4).findViewById(R.id.rl_detail_box_btn).performClick();
        // Delete first asks for confirmation; only the positive button sends the request.
        page.getView().findViewById(R.id.btn_delete).performClick();
        tap(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Four items mean the three fixed rows plus the one remaining entry, which moves up to row
        // 3; the popup closes after a successful delete.
        AppDriver.idleUntil(() -> count(page) == 4);
        assertEquals("기념일이 삭제되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.getView().findViewById(R.id.rl_dday_detail_popup).getVisibility());
        assertEquals("첫 만남", text(row(page, 3).findViewById(R.id.tv_dday_title)));
        List<CustomeDDayResult> left = serverList();
        assertEquals(1, left.size());
        assertEquals("첫 만남", left.get(0).getTitle());

        // Issue 10: once the list is read again after the next add, the deleted D-day is not offered.
        page.getView().findViewById(R.id.iv_create_dday).performClick();
        Activity add = build(shadowOf(main.get()).getNextStartedActivity(), AddMyDDayActivity.class);
        ((EditText) add.findViewById(R.id.et_title)).setText("지난 여행");
        ((EditText) add.findViewById(R.id.et_memo)).setText("부산");
        // A date three days back makes both remaining entries past ones.
        pickDate(add, day(-3));
        add.findViewById(R.id.iv_save_dday).performClick();
        // The latest toast is still the delete message, so the wait is on the screen finishing
        // instead.
        AppDriver.idleUntil(add::isFinishing);
        main.pause().resume();
        AppDriver.idleUntil(() -> count(page) == 5);
        // With no future entry left, position 2 shows the not-upcoming layout.
        assertEquals(View.VISIBLE, row(page, 2).findViewById(R.id.rl_dday_not_upcomming).getVisibility());
    }

    @Test
    public void oldOnDeviceDDaysMoveToTheServerAndLeaveTheDevice() throws Exception {
        // Two rows are stored on the device before login, with month and day not zero-padded and
        // feeling "1".
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertRow("첫 만남", "2019-3-7", "처음 본 날", "1");
        db.insertRow("생일", "2019-11-23", "케이크", "1");
        db.close();
        joinLoggedIn("나");
        MainMyDDayFragment page = openPage(0);

        // After login the page offers to move them, and the dialog message opens with how many
        // were found.
        assertTrue(text(latestDialog().findViewById(android.R.id.message)).startsWith("2개의 내기념일 정보가 있습니다"));
        tap(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.idleUntil(() -> count(page) == 5);
        assertEquals("마이그레이션이 완료되었습니다.", ShadowToast.getTextOfLatestToast());
        // Moved dates are shown zero-padded with dots, so "2019-3-7" becomes "2019.03.07".
        assertEquals("2019.03.07", text(row(page, 3).findViewById(R.id.tv_dday_date_string)));
        assertEquals("2019.11.23", text(row(page, 4).findViewById(R.id.tv_dday_date_string)));
        assertEquals(2, serverList().size());
        // The local table must be empty afterwards, so the entries are not offered again.
        db.open();
        assertEquals(0, db.fetchAllRows(0).getCount());
        db.close();
    }

    @Test
    public void loggedOutAndEmptyPagesPromptAndAddAsksForEachField() throws Exception {
        // Without a login the page shows the login prompt instead of a list.
        MainMyDDayFragment page = openPage(0);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.rl_not_login).getVisibility());
        page.getView().findViewById(R.id.rl_login_btn).performClick();
        assertEquals(WelcomeToLoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        joinLoggedIn("나");
        // An empty list never reaches a positive count, so the wait is on the no-content view
        // becoming visible.
        MainMyDDayFragment empty = openPage(0);
        AppDriver.idleUntil(() -> empty.getView().findViewById(R.id.rl_not_content).getVisibility() == View.VISIBLE);
        empty.getView().findViewById(R.id.rl_create_dday_btn).performClick();
        Activity add = build(shadowOf(main.get()).getNextStartedActivity(), AddMyDDayActivity.class);
        View save = add.findViewById(R.id.iv_save_dday);
        // Save checks title, then memo, then date, and each click reports only the first missing
        // field, so filling one field per click walks through all three messages.
        save.performClick();
        assertEquals("타이틀을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("백일");
        save.performClick();
        assertEquals("간단하게 기억하실 메모를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_memo)).setText("꽃 사기");
        save.performClick();
        assertEquals("날짜를 선택해주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void editAndDeleteOfAnEntryGoneFromTheServerShowTheFailure() throws Exception {
        joinLoggedIn("나");
        addOnServer("여행", "제주도", day(5));
        MainMyDDayFragment page = openPage(4);
        // The entry is deleted on the server behind the page, which still lists it as four items.
        api.postDeleteMyCustomerDDay(serverList().get(0).getId(), accountId()).execute();

        row(page, 3).findViewById(R.id.rl_detail_box_btn).performClick();
        page.getView().findViewById(R.id.btn_edit).performClick();
        Activity edit = build(shadowOf(main.get()).getNextStartedActivity(), EditMyDDayActivity.class);
        // Saving an entry the server no longer has gives the failure toast and keeps the edit
        // screen open.
        edit.findViewById(R.id.iv_save_dday).performClick();
        AppDriver.idleUntil(() -> "기념일을 수정하지 못하였습니다 잠시후 다시 시도해주세요.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        row(page, 3).findViewById(R.id.rl_detail_box_btn).performClick();
        page.getView().findViewById(R.id.btn_delete).performClick();
        tap(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.idleUntil(() -> "기념일을 삭제하지 못하였습니다 잠시후 다시 시도해주세요.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete leaves the list at four items.
        assertEquals(4, count(page));
    }

    private void addOnServer(String title, String msg, String date) throws Exception {
        // Every seeded entry uses feeling "3" and the same last argument; execute() runs the call
        // synchronously so the entry exists before the page loads.
        api.postAddMyCustomerDDay(accountId(), title, msg, date, "3", "Y").execute();
    }

    private List<CustomeDDayResult> serverList() throws Exception {
        // A null result is turned into an empty list so callers can use size() and get() without a
        // null check.
        List<CustomeDDayResult> list = api.postMyCustomerDDayList(accountId()).execute().body().getResult();
        return list == null ? new ArrayList<CustomeDDayResult>() : list;
    }

    /** Opens Main (the page is kept attached) and waits until the list holds rows rows (0: no wait). */
    private MainMyDDayFragment openPage(int rows) throws Exception {
        // setup() takes the activity through create, start and resume before the menu switch.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().setMyDDayNaviMenu();
        // The fragment is read from the static instent field, which refers to the page just shown.
        MainMyDDayFragment page = MainMyDDayFragment.instent;
        // Zero skips the wait, for pages that never fill the adapter.
        if (rows > 0) AppDriver.idleUntil(() -> count(page) == rows);
        return page;
    }

    private static int count(MainMyDDayFragment page) {
        // Before the first load the adapter may be null; counting that as 0 lets idleUntil keep
        // polling instead of failing.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.getView().findViewById(R.id.rvEventList)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The list row at the position, laid out on a tall screen so every row is bound. */
    private static View row(MainMyDDayFragment page, int position) {
        // The list is measured and laid out at an exact 1080 by 20000 size so every row gets
        // bound; an unbound position would give a null holder and fail on itemView.
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.rvEventList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T build(Intent intent, Class<T> cls) {
        // Asserting the target first makes a wrong screen fail with both class names rather than a
        // later cast or lookup error.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the date, sets it on the date picker screen, taps done and hands its result back. */
    private static void pickDate(Activity screen, String yyyyMMdd) {
        // The date is a yyyyMMdd string; substrings 0-4, 4-6 and 6 give year, month and day, and
        // the month is lowered by one because DatePicker months start at 0, so "03" becomes 2 for
        // March.
        screen.findViewById(R.id.tv_select_date).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        CommonDatePicker picker = build(request, CommonDatePicker.class);
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(Integer.parseInt(yyyyMMdd.substring(0, 4)),
                Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1, Integer.parseInt(yyyyMMdd.substring(6)));
        tap(picker.findViewById(R.id.iv_cal_done));
        // The picker's result is delivered back to the calling screen by hand, since the two
        // activities were built separately.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

}
