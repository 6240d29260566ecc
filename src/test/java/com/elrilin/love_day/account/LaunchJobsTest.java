/*
 * Launches AppStartManager and MainActivity against the server that ServerTest starts. It checks
 * the update and notice dialogs, the phone-state permission prompt, the move of old preferences,
 * the renewal of a stored login, push-id registration and the opening of a tapped push. Server
 * answers are set through the server's setters before each launch; dialogs are awaited on the main
 * looper and their buttons tapped. When requests must be read or made to fail, forwardingTo puts a
 * MockWebServer in front of the server and BASE_API_URL is pointed at it. That server relays and
 * records every request, and it can answer one path with HTTP 500.
 */
package com.elrilin.love_day.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.elrilin.love_day.Activity.CommonWebViewActivity;
import com.elrilin.love_day.Activity.WelcomeActivity;
import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Network.Models.Account;
import com.elrilin.love_day.R;
import com.elrilin.love_day.ServerTest;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import belrania.core.BelraNia;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.elrilin.love_day.AppDriver.grantPhoneState;
import static com.elrilin.love_day.AppDriver.latestDialog;
import static com.elrilin.love_day.AppDriver.openMain;
import static com.elrilin.love_day.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (launch), 8 (push registration) and 9 (a tapped push). */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest extends ServerTest {

    /**
     * The AppStartManager from the latest launch, kept so tests can read what it started and
     * whether it is finishing.
     */
    private AppStartManager start;

    /** Launches the start screen, the permission allowed, and returns the dialog it shows. */
    private AlertDialog launchToDialog(String message) throws Exception {
        // The permission is granted first, so the start screen goes on to its server check without
        // asking for the permission.
        grantPhoneState();
        start = Robolectric.buildActivity(AppStartManager.class).setup().get();
        // The dialog is built from the server's reply, which arrives asynchronously.
        AppDriver.idleUntil(() -> latestDialog() != null);
        AlertDialog dialog = latestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains(message));
        return dialog;
    }

    @Test
    public void outdatedAppGetsUpdateDialogAndANoticeOpensTheWebView() throws Exception {
        // A latest version code far above the app's own makes the app count as outdated, so the
        // update dialog shows the server's message.
        server.setLatestVersionCode(9999);
        server.setState("N");
        server.setMsg("새 버전이 나왔어요");
        tap(launchToDialog("새 버전이 나왔어요").getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button opens the store page for the app's package and closes the start
        // screen.
        assertEquals("market://details?id=com.elrilin.love_day", shadowOf(start).getNextStartedActivity().getDataString());
        assertTrue(start.isFinishing());

        // A second launch builds a new AppStartManager; its negative button skips the update and
        // goes on to WelcomeActivity.
        tap(launchToDialog("새 버전이 나왔어요").getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(AppDriver.follow(start) instanceof WelcomeActivity);

        // With no version code and state "I", the same dialog shows the notice message instead,
        // and its positive button must load the help-center notice URL in the web view.
        server.setLatestVersionCode(null);
        server.setState("I");
        server.setMsg("점검 안내");
        tap(launchToDialog("점검 안내").getButton(AlertDialog.BUTTON_POSITIVE));
        Activity web = AppDriver.follow(start);
        assertTrue(web instanceof CommonWebViewActivity);
        assertEquals(DDayPrefConf.URL_HELP_CENTER_NOTICE, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void declinedPermissionIsExplainedAndAskedAgain() throws Exception {
        // No grant is given, so the start screen asks for the permission while it is being
        // created.
        start = Robolectric.buildActivity(AppStartManager.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        // With the rationale flag set, the denial is expected to bring the explanation dialog.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // The result is fed to the activity directly, as the system would deliver it.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = latestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("권한동의 찜찜하시죠?"));
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest again = shadowOf(start).getLastRequestedPermission();
        // A different request object shows that the permission was requested a second time.
        assertNotSame(asked, again);
        // The package manager is granted first, so the app's own permission check agrees with the
        // result passed in.
        grantPhoneState();
        start.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppDriver.follow(start) instanceof WelcomeActivity);
    }

    @Test
    public void oldLoveInfoPreferencesAreMigratedOnceAndVersionIsSaved() throws Exception {
        SharedPreferences old = RuntimeEnvironment.getApplication().getSharedPreferences(DDayPrefConf.APP_PREFERENCES_NAME, 0);
        // The old preferences file is filled with flag 1 and split dates before launch. After
        // launch the test expects the flag to be 2 and the values to be in the new keys.
        old.edit().putInt(DDayPrefConf.APP_PREF_FLAG, 1).putString(DDayPrefConf.APP_YOU_NAME, "봄이")
                .putInt(DDayPrefConf.APP_LOVE_YEAR, 2015).putInt(DDayPrefConf.APP_LOVE_MONTH, 3).putInt(DDayPrefConf.APP_LOVE_DAY, 7)
                .putInt(DDayPrefConf.APP_BR_YEAR, 1990).putInt(DDayPrefConf.APP_BR_MONTH, 11).putInt(DDayPrefConf.APP_BR_DAY, 25)
                .putInt(DDayPrefConf.KEY_NOTI_SET, 1).apply();
        AppDriver.launch(null);

        // Year 2015, month 3 and day 7 become "20150307", with month and day zero-padded; the
        // birthday 1990/11/25 becomes "19901125".
        assertEquals("20150307", BelraNia.prefs.getString(DDayPrefConf.KEY_START_DAYS, null));
        assertEquals("19901125", BelraNia.prefs.getString(DDayPrefConf.KEY_COUPLE_BRDAY, null));
        assertEquals("봄이", BelraNia.prefs.getString(DDayPrefConf.KEY_COUPLE_NICK_NAME, null));
        assertTrue(BelraNia.prefs.getBoolean(DDayPrefConf.KEY_IS_DDAY_NOTI, false));
        // The default passed is true, so the assertion holds only if the migration stored false
        // for the lunar-birthday key.
        assertFalse(BelraNia.prefs.getBoolean(DDayPrefConf.KEY_BRDAY_LUNAR, true));
        assertEquals(2, old.getInt(DDayPrefConf.APP_PREF_FLAG, 0));

        // Version and carrier are saved at every start (the app's own package info).
        int versionCode = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
        assertEquals(String.valueOf(versionCode), BelraNia.prefs.getString(DDayPrefConf.KEY_APP_VERSION_CODE, null));
        // Only presence is checked for the carrier, because its value depends on the emulated
        // phone.
        assertTrue(BelraNia.prefs.getString(DDayPrefConf.KEY_SETTING_TEL_COMPANY, null) != null);
    }

    @Test
    public void storedLoginIsRenewedWithCoupleInfoAndAnExpiredOneLogsOut() throws Exception {
        // Two accounts are joined and connected as a couple through the API, so that the stored
        // login's renewal returns couple data.
        Account.result me = join("민수");
        Account.result partner = join("지은");
        api().postAddConnectCouple(me.getUser().getId(), partner.getUser().getAuthNumber()).execute();
        new CommonUtil().saveAccountInfo(me.getAuth().getAccessToken(), Integer.valueOf(me.getUser().getId()));
        // Couple info kept from an earlier run, which this launch refreshes.
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_COUPLE_NAME, "옛 이름");
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_COUPLE_CONNECT_DATE, "1500000000");

        openMain();
        assertEquals("민수", BelraNia.prefs.getString(DDayPrefConf.KEY_MY_PROFILE_NAME, null));
        // The couple name arrives by a later request, so it is awaited rather than read right
        // after openMain.
        AppDriver.idleUntil(() -> "지은".equals(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_COUPLE_NAME, null)));

        // The server does not know this token, so automatic login must fail with the expiry toast
        // and leave the app logged out.
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_ACCESS_TOKEN, "expired-token");
        openMain();
        assertEquals("로그인 정보가 만료되었습니다. 다시 로그인해주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(new CommonUtil().isLogin());

        // Issue 19 find 7: an HTTP error on auto login is a failed request; the app still opens.
        new CommonUtil().saveAccountInfo(me.getAuth().getAccessToken(), Integer.valueOf(me.getUser().getId()));
        // The real login is restored, and every request now passes through the recorder, which
        // answers only the auto-login path with HTTP 500.
        MockWebServer recorder = forwardingTo(server.baseUrl(), "/v1/account/auto_login");
        DDayPrefConf.BASE_API_URL = recorder.url("/v1/").toString();
        try {
            openMain();
            // The launch must still open, and the failed renewal must leave the app logged out.
            assertFalse(new CommonUtil().isLogin());
        } finally {
            recorder.shutdown();
        }
    }

    @Test
    public void mainRegistersThePushIdsWithTheServer() throws Exception {
        Account.result me = join("민수");
        new CommonUtil().saveAccountInfo(me.getAuth().getAccessToken(), Integer.valueOf(me.getUser().getId()));
        // A null refused path never matches a request path, so every request is relayed.
        MockWebServer recorder = forwardingTo(server.baseUrl(), null);
        DDayPrefConf.BASE_API_URL = recorder.url("/v1/").toString();
        try {
            openMain();
            RecordedRequest push;
            // Skips earlier requests until the push registration comes. takeRequest returns null
            // after ten seconds without one, which then fails the test on getPath.
            do {
                push = recorder.takeRequest(10, TimeUnit.SECONDS);
            } while (!push.getPath().equals("/v1/account/push/add"));
            String[] ids = new String[2];
            // The form is compared against whatever ids OneSignal reports here.
            OneSignal.idsAvailable((userId, registrationId) -> { ids[0] = userId; ids[1] = registrationId; });
            String form = push.getBody().readUtf8();
            // Each value is followed by "&", so a longer id that merely starts with the expected
            // one does not match.
            assertTrue(form, form.contains("idf_account=" + me.getUser().getId() + "&"));
            assertTrue(form, form.contains("push_token=" + ids[1] + "&player_id=" + ids[0] + "&"));
        } finally {
            recorder.shutdown();
        }
    }

    @Test
    public void tappedPushOpensTheApp() {
        // An empty open result is enough to check where a tapped push leads.
        OneSignal.handleNotificationOpen(new OSNotificationOpenResult());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppStartManager.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * A recording server that hands every request on to the stand-in server and returns its reply,
     * with the stand-in's address in it (the API url of app info) turned into its own; the refused
     * path gets an HTTP 500 instead.
     */
    private static MockWebServer forwardingTo(String baseUrl, String refused) throws Exception {
        // The recorder sits in front of the server; callers point BASE_API_URL at its /v1/ path
        // and must shut it down themselves.
        MockWebServer recorder = new MockWebServer();
        recorder.start();
        // Read once here: a reply still on its way when shutdown() holds the server's lock can't ask for it again.
        String own = recorder.url("/v1/").toString();
        OkHttpClient http = new OkHttpClient();
        recorder.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // Compared with the full path, for example "/v1/account/auto_login".
                if (r.getPath().equals(refused)) return new MockResponse().setResponseCode(500);
                String type = r.getHeader("Content-Type");
                // GET carries no body. Any other body is cloned before it is read, so the recorded
                // request's body can still be read later by a test, as the push test does.
                RequestBody body = "GET".equals(r.getMethod()) ? null
                        : RequestBody.create(type == null ? null : MediaType.parse(type), r.getBody().clone().readByteArray());
                // substring(4) drops the leading "/v1/": "/v1/account/push/add" becomes
                // "account/push/add", which is appended to the server's base URL.
                Request.Builder to = new Request.Builder().url(baseUrl + r.getPath().substring(4)).method(r.getMethod(), body);
                // Only Authorization is copied from the headers; the content type travels with the
                // body.
                if (r.getHeader("Authorization") != null) to.header("Authorization", r.getHeader("Authorization"));
                try (okhttp3.Response reply = http.newCall(to.build()).execute()) {
                    // Any URL in the reply that points at the server is rewritten to the
                    // recorder's, so later requests also pass through the recorder.
                    return new MockResponse().setResponseCode(reply.code()).setBody(reply.body().string().replace(baseUrl, own));
                } catch (Exception e) {
                    // Any failure of the relayed call comes back to the app as HTTP 502.
                    return new MockResponse().setResponseCode(502);
                }
            }
        });
        return recorder;
    }
}
