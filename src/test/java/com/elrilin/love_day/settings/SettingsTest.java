/*
 * Robolectric tests of the settings screen and of the data-manager screen it leads to, run against
 * the ServerTest server. Screens are built through their full start-up with Robolectric and their
 * rows are tapped through AppDriver, so a test can walk from screen to screen. Tests that need an
 * account join one first, and tests without a join run logged out. Actions that end in a restart
 * are checked through assertRestart and the finishing flag. Effects on the server are checked
 * again through the API.
 */
package com.elrilin.love_day.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrilin.love_day.Activity.CommonWebViewActivity;
import com.elrilin.love_day.Activity.LabSettingActivity;
import com.elrilin.love_day.Activity.SettingsActivity;
import com.elrilin.love_day.Activity.WelcomeToLoginActivity;
import com.elrilin.love_day.Activity.setting.CustomNotification;
import com.elrilin.love_day.Activity.setting.DataManager;
import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Fragment.MainMypageFragment;
import com.elrilin.love_day.R;
import com.elrilin.love_day.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belrania.core.BelraNia;

import static com.elrilin.love_day.AppDriver.assertRestart;
import static com.elrilin.love_day.AppDriver.latestDialog;
import static com.elrilin.love_day.AppDriver.openMain;
import static com.elrilin.love_day.AppDriver.tap;
import static com.elrilin.love_day.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {

    /**
     * Builds SettingsActivity through create, start and resume, so its rows already reflect the
     * saved prefs and the login state when the test reads them.
     */
    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Taps the row and opens the screen it starts. */
    private static Activity open(Activity from, int row) throws Exception {
        tap(from.findViewById(row));
        return AppDriver.follow(from);
    }

    @Test
    public void logoutClearsTheLoginAndRestarts() throws Exception {
        joinLoggedIn("Mina");
        SettingsActivity settings = settings();
        // A logged-in account sees the logout row.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_logout).getVisibility());

        tap(settings.findViewById(R.id.rl_logout));
        // Confirming the logout dialog must clear the login and the stored number, show the
        // restart toast, restart the app and finish settings.
        tap(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(new CommonUtil().isLogin());
        assertNull(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_NUMBER, null));
        assertEquals("앱을 다시 시작합니다 :)", ShadowToast.getTextOfLatestToast());
        assertRestart(settings);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingSwitchesAndWidgetActionAreSaved() {
        SettingsActivity settings = settings();
        // Each switch tap writes its pref at once; the zero-day switch also shows a toast saying
        // the change applies after a restart.
        tap(settings.findViewById(R.id.switch_is_zeroday));
        assertTrue(BelraNia.prefs.getBoolean(DDayPrefConf.START_DAY_ZERO, false));
        assertEquals("앱을 재실행 하시면 적용됩니다 :)", ShadowToast.getTextOfLatestToast());
        // This switch opens a dialog, which the test dismisses with the negative button before the
        // next tap; the pref is already true at that point.
        tap(settings.findViewById(R.id.switch_is_hide_old_dday));
        assertTrue(BelraNia.prefs.getBoolean(DDayPrefConf.SETTING_HIDE_OLD_DDAY, false));
        tap(latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        tap(settings.findViewById(R.id.switch_is_boot_noti));
        assertTrue(BelraNia.prefs.getBoolean(DDayPrefConf.SETTING_BOOT_NOTI, false));
        tap(settings.findViewById(R.id.switch_is_noti_push)); // on by default
        // One tap turns it off, and the value is read with a default of true so that a missing key
        // fails the check instead of passing.
        assertFalse(BelraNia.prefs.getBoolean(DDayPrefConf.SETTING_DDAY_NOTI_PUSH, true));

        // The widget action row opens a list; clicking position 3 shows a toast that describes
        // that option, and the positive button then stores it as 3.
        tap(settings.findViewById(R.id.rl_option_3_layout));
        AlertDialog dialog = latestDialog();
        dialog.getListView().performItemClick(null, 3, 3);
        assertEquals("위젯을 터치하면 카카오톡 이 실행되는 옵션입니다.", ShadowToast.getTextOfLatestToast());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(3, BelraNia.prefs.getInt(DDayPrefConf.PREF_WIDGET_CLICK_ACTION, 0));
        // Saving the action is expected to send an app widget update as the first broadcast the
        // application made in this test.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.appwidget.action.APPWIDGET_UPDATE", update.getAction());
    }

    @Test
    public void settingRowsOpenTheirScreensAndHelpPages() throws Exception {
        SettingsActivity settings = settings();
        // When the app is up to date, the version text shows the same version on both sides.
        assertEquals("3.0.0 / 3.0.0", text(settings.findViewById(R.id.tv_version_text)));
        // Lab's back button finishes only lab, so settings stays available as the origin for the
        // next opens.
        Activity lab = open(settings, R.id.rl_test_center);
        assertTrue(lab instanceof LabSettingActivity);
        tap(lab.findViewById(R.id.rl_back_btn));
        assertTrue(lab.isFinishing());
        assertTrue(open(settings, R.id.rl_option_2_layout) instanceof CustomNotification);
        assertTrue(open(settings, R.id.rl_reset_dday) instanceof DataManager);

        // The three arrays are read by the same index, so row, URL and title must stay in the same
        // order: the feedback row pairs with the QnA URL, the FAQ row with the FAQ URL, and so on.
        int[] rows = {R.id.rl_service_feedback, R.id.rl_service_faq, R.id.rl_service_notice};
        String[] urls = {DDayPrefConf.URL_HELP_CENTER_QNA, DDayPrefConf.URL_HELP_CENTER_FAQ, DDayPrefConf.URL_HELP_CENTER_NOTICE};
        String[] titles = {"문의하기", "자주하는질문", "공지사항"};
        for (int i = 0; i < rows.length; i++) {
            // Each help row opens the shared web view screen, which must show its own title and
            // load its own URL.
            CommonWebViewActivity web = (CommonWebViewActivity) open(settings, rows[i]);
            assertEquals(titles[i], text(web.findViewById(R.id.tv_title)));
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void anOutdatedVersionOffersTheStoreLink() {
        // APP_VERSION_CODE is a shared static, so it is raised by one only inside try and restored
        // in finally even when an assertion fails; otherwise later tests in the same run would see
        // the outdated state.
        int saved = GlobalApplication.APP_VERSION_CODE;
        GlobalApplication.APP_VERSION_CODE = saved + 1;
        try {
            SettingsActivity settings = settings();
            TextView version = (TextView) settings.findViewById(R.id.tv_version_text);
            // An outdated install adds an update mark to the version text, and tapping it starts
            // the store's market URI for this package.
            assertEquals("3.0.0 / 3.0.0(업데이트)", version.getText().toString());
            version.performClick();
            assertEquals("market://details?id=" + settings.getPackageName(),
                    shadowOf(settings).getNextStartedActivity().getData().toString());
        } finally {
            GlobalApplication.APP_VERSION_CODE = saved;
        }
    }

    @Test
    public void dataManagerComingSoonItemsShowANotice() throws Exception {
        joinLoggedIn("Mina");
        DataManager manager = Robolectric.buildActivity(DataManager.class).setup().get();
        // Diary reset and my-d-day reset are not offered yet: each row shows the same notice
        // dialog, and its negative button closes it.
        for (int row : new int[]{R.id.rl_reset_diary, R.id.rl_reset_mydday}) {
            tap(manager.findViewById(row));
            AlertDialog dialog = latestDialog();
            assertEquals("차후 제공예정입니다.", text(dialog.findViewById(android.R.id.message)));
            tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void disconnectEndsTheCoupleOnTheServerAndRestarts() throws Exception {
        String minaCode = joinLoggedIn("Mina");
        joinLoggedIn("Jun");
        // The couple is linked through the API rather than the screen, using the first account's
        // code, so the test starts from a connected state; the server answers OK.
        assertEquals("OK", api().postAddConnectCouple(accountId(), minaCode).execute().body().getResponse());
        DataManager manager = (DataManager) open(settings(), R.id.rl_reset_dday);
        // With a couple linked, the disconnect row is shown.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.rl_unconnect_btn).getVisibility());

        tap(manager.findViewById(R.id.rl_unconnect_btn));
        tap(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Disconnecting waits on the server, so the test waits until the manager finishes before
        // it checks the restart toast and intent.
        AppDriver.idleUntil(manager::isFinishing);
        assertEquals("앱을 다시 시작합니다 :)", ShadowToast.getTextOfLatestToast());
        assertRestart(manager);
        // Afterwards the server answers FAIL to the couple-info request, which shows that no
        // couple is left.
        assertEquals("FAIL", api().postGetMyConnectCoupleInfo(accountId()).execute().body().getResponse());
    }

    @Test
    public void disconnectWithoutAPartnerShowsTheServersMessage() throws Exception {
        joinLoggedIn("Jun");
        // The manager is built directly, not through settings, because only its disconnect row
        // matters here.
        DataManager manager = Robolectric.buildActivity(DataManager.class).setup().get();
        tap(manager.findViewById(R.id.rl_unconnect_btn));
        tap(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // With no partner, the server's message is shown as a toast and the manager stays open,
        // unlike in the successful case.
        AppDriver.idleUntil(() -> "연결된 커플이 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(manager.isFinishing());
    }

    @Test
    public void loggedOutScreensHideAccountActions() throws Exception {
        // No account is joined, so main opens logged out and the page shows the logged-out block.
        Activity main = openMain();
        View page = MainMypageFragment.instent.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_not_login).getVisibility());
        // From that page the login button opens the welcome-to-login screen, and the second
        // settings button opens a settings screen that hides logout.
        assertTrue(open(main, R.id.rl_login_btn) instanceof WelcomeToLoginActivity);
        SettingsActivity settings = (SettingsActivity) open(main, R.id.iv_setting_btn2);
        assertEquals(View.GONE, settings.findViewById(R.id.rl_logout).getVisibility());
        DataManager manager = (DataManager) open(settings, R.id.rl_reset_dday);
        // All three data rows are hidden for a logged-out user.
        for (int row : new int[]{R.id.rl_unconnect_btn, R.id.rl_reset_diary, R.id.rl_reset_mydday}) {
            assertEquals(View.GONE, manager.findViewById(row).getVisibility());
        }
    }
}
