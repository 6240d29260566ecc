package com.elrilin.love_day.Network.Services;

import com.elrilin.love_day.Common.DDayPrefConf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belrania.core.BelraNia;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppDefaultRestClientTest {

    private final MockWebServer appInfoServer = new MockWebServer();
    private final MockWebServer apiServer = new MockWebServer();
    private String savedBaseUrl;

    @Before
    public void setUp() throws Exception {
        BelraNia.init(RuntimeEnvironment.getApplication());
        appInfoServer.start();
        apiServer.start();
        savedBaseUrl = DDayPrefConf.BASE_API_URL;
        DDayPrefConf.BASE_API_URL = appInfoServer.url("/v1/").toString();
    }

    @After
    public void tearDown() throws Exception {
        DDayPrefConf.BASE_API_URL = savedBaseUrl;
        appInfoServer.shutdown();
        apiServer.shutdown();
    }

    @Test
    public void callsGoToTheApiUrlThatAppInfoGaveWithTheToken() throws Exception {
        appInfoServer.enqueue(new MockResponse().setBody("{\"response\":\"OK\"}"));
        apiServer.enqueue(new MockResponse().setBody("{\"response\":\"OK\"}"));

        // Before the app-info reply is saved, every call goes to BASE_API_URL.
        new AppDefaultRestClient<AppNetworkService>().getClient(AppNetworkService.class).getAutoLogin().execute();
        assertEquals("/v1/account/auto_login", appInfoServer.takeRequest().getPath());

        BelraNia.prefs.save(DDayPrefConf.KEY_GET_BASE_API_URL, apiServer.url("/api/").toString());
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_ACCESS_TOKEN, "token-7");
        new AppDefaultRestClient<AppNetworkService>().getClient(AppNetworkService.class).getAutoLogin().execute();
        RecordedRequest request = apiServer.takeRequest();
        assertEquals("/api/account/auto_login", request.getPath());
        assertEquals("token-7", request.getHeader("Authorization"));
    }
}
