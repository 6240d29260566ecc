package com.elrilin.love_day.account;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Network.Models.Account;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh stand-in server; joins accounts through the app's own service. */
abstract class ServerTestBase {

    StubServer server;
    private String savedBaseUrl;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        savedBaseUrl = DDayPrefConf.BASE_API_URL;
        DDayPrefConf.BASE_API_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing re-enable
        DDayPrefConf.BASE_API_URL = savedBaseUrl;
        server.stop();
    }

    static AppNetworkService api() {
        return new AppDefaultRestClient<AppNetworkService>().getClient(AppNetworkService.class);
    }

    /** An e-mail account with password "pw1234", joined as SignupActivity joins. */
    static Account join(String name, String email) throws Exception {
        return api().postSignup("uuid-" + email, name, "pw1234", email, "X", "", "A", "E", "", "", "").execute().body();
    }

    static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** A tap, then the main looper idled (ButterKnife ignores taps until it runs). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
