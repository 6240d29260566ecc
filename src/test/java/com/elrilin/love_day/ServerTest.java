package com.elrilin.love_day;

import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import stubs.server.StubServer;

/** Base of the tests that run the app against a fresh stand-in server. */
public abstract class ServerTest {

    protected StubServer server;
    private String savedBaseUrl;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables taps by a post that is lost when an earlier test ends before its
        // looper ran it.
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        server = StubServer.start(0);
        savedBaseUrl = DDayPrefConf.BASE_API_URL;
        DDayPrefConf.BASE_API_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        DDayPrefConf.BASE_API_URL = savedBaseUrl;
        server.stop();
    }

    /** The app's own API service, on the base URL the app would use now. */
    public static AppNetworkService api() {
        return new AppDefaultRestClient<AppNetworkService>().getClient(AppNetworkService.class);
    }
}
