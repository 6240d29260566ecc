package stubs.server;

import com.elrilin.love_day.ServerTest;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Model.DiarysModel;
import com.elrilin.love_day.Network.Models.Account;
import com.elrilin.love_day.Network.Models.Diary;
import com.elrilin.love_day.Network.Services.AppInfoDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppinfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belrania.core.BelraNia;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The stand-in server as the app's own Retrofit services and clients call it. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest extends ServerTest {

    private static Account.user join(String name, String email) throws Exception {
        Account a = api().postSignup("u-" + name, name, "pw", email, "M", "", "A", "E", "", "", "").execute().body();
        assertEquals("OK", a.getResponse());
        return a.getResult().getUser();
    }

    @Test
    public void appInfoThenJoinLoginAndAutoLogin() throws Exception {
        String apiUrl = new AppInfoDefaultRestClient<AppinfoService>().getClient(AppinfoService.class)
                .getAppinfo(3, "uuid-1").execute().body().getResult().getCurrentAppinfo().getApiUrl();
        assertEquals(server.baseUrl(), apiUrl);
        BelraNia.prefs.save(DDayPrefConf.KEY_GET_BASE_API_URL, apiUrl);

        join("Kim", "kim@example.com");
        Account login = api().postLogin("", "kim@example.com", "pw", "E", "A", "", "").execute().body();
        assertEquals("OK", login.getResponse());
        Account wrong = api().postLogin("", "kim@example.com", "bad", "E", "A", "", "").execute().body();
        assertFalse("OK".equals(wrong.getResponse()));
        assertNotNull(wrong.getResult_msg());

        BelraNia.prefs.save(DDayPrefConf.KEY_MY_ACCESS_TOKEN, login.getResult().getAuth().getAccessToken());
        Account auto = api().getAutoLogin().execute().body();
        assertEquals("OK", auto.getResponse());
        assertEquals("kim@example.com", auto.getResult().getUser().getEmail());
    }

    @Test
    public void connectsTwoAccountsByCode() throws Exception {
        Account.user kim = join("Kim", "kim@example.com");
        Account.user lee = join("Lee", "lee@example.com");
        assertEquals("CONNECT", api().postAddConnectCouple(kim.getId(), lee.getAuthNumber()).execute().body().getResult());
        assertEquals("Lee", api().postGetMyConnectCoupleInfo(kim.getId()).execute().body().getResult().getName());
    }

    @Test
    public void diaryWithImageIsListedServedAndDeletedOnlyByOwner() throws Exception {
        Account.user kim = join("Kim", "kim@example.com");
        Account.user lee = join("Lee", "lee@example.com");
        byte[] image = {1, 2, 3, 4, 5};
        OkHttpClient http = new OkHttpClient();
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("images", "select_img0", RequestBody.create(MediaType.parse("image/jpeg"), image))
                .addFormDataPart("account_id", kim.getId()).addFormDataPart("title", "Picnic")
                .addFormDataPart("body_text", "Sunny").addFormDataPart("feeling_id", "4")
                .addFormDataPart("weather_id", "9").addFormDataPart("is_noti", "Y").build();
        assertTrue(http.newCall(new Request.Builder().url(server.baseUrl() + "diary/add").post(upload).build()).execute().isSuccessful());

        DiarysModel listed = api().postGetDDay(kim.getId(), "1").execute().body().getResult().getDiarys().get(0);
        assertEquals("Picnic", listed.getTitle());
        Diary.diary_info info = api().postDiaryDetail(kim.getId(), listed.getId()).execute().body().getResult().getDiary_info();
        assertEquals("Sunny", info.getBodyText());
        String url = listed.getImageBaseUrl() + listed.getImages().get(0).getFileName();
        assertArrayEquals(image, http.newCall(new Request.Builder().url(url).build()).execute().body().bytes());

        assertFalse(api().postDeleteDiary(lee.getId(), listed.getId()).execute().isSuccessful());
        assertTrue(api().postDeleteDiary(kim.getId(), listed.getId()).execute().isSuccessful());
    }
}
