package com.elrilin.love_day;

import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Network.Models.Account;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import belrania.core.BelraNia;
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

    /** An e-mail account, name@example.com with password "pw1234", joined through the app's own service. */
    public static Account.result join(String name) throws Exception {
        return api().postSignup("uuid-" + name, name, "pw1234", name + "@example.com", "X", "", "A", "E", "", "", "")
                .execute().body().getResult();
    }

    /** Joins and keeps the login as SignupActivity keeps it; returns the account's couple code. */
    public static String joinLoggedIn(String name) throws Exception {
        Account.result joined = join(name);
        Account.user user = joined.getUser();
        new CommonUtil().saveAccountInfo(joined.getAuth().getAccessToken(), Integer.valueOf(user.getId()));
        BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_NUMBER, user.getCoupleNumber());
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_NUMBER, user.getAuthNumber());
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_NAME, user.getName());
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_IMAGE, user.getUrlImageProfile());
        BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_REG_DATE, user.getRegDate());
        return user.getAuthNumber();
    }

    /** The logged-in account's id as the app sends it. */
    public static String accountId() {
        return String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0));
    }
}
