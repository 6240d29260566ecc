/*
 * Robolectric tests of the my-page tab of the main screen, run against the server that ServerTest
 * provides. Each test first makes its accounts and data through the API, then opens main and reads
 * the page through MainMypageFragment.instent, so openMain must run before that field is read.
 * Some checks depend on server answers, which arrive off the test thread, so those checks wait
 * with AppDriver.idleUntil before asserting. Taps that only move the pager or show a popup are
 * asserted at once.
 */
package com.elrilin.love_day.settings;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.elrilin.love_day.Activity.SettingsActivity;
import com.elrilin.love_day.AppDriver;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Fragment.MainMypageFragment;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.R;
import com.elrilin.love_day.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import belrania.core.BelraNia;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.elrilin.love_day.AppDriver.assertRestart;
import static com.elrilin.love_day.AppDriver.latestDialog;
import static com.elrilin.love_day.AppDriver.openMain;
import static com.elrilin.love_day.AppDriver.tap;
import static com.elrilin.love_day.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest extends ServerTest {

    /**
     * Returns the visibility constant of the view with the given id inside page, for comparison
     * with View.VISIBLE or View.GONE.
     */
    private static int shown(View page, int id) {
        return page.findViewById(id).getVisibility();
    }

    /**
     * Wraps a string as a text/plain body, the form the diary endpoint takes for each of its
     * fields.
     */
    private static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void myPageShowsProfileCountsAndLinks() throws Exception {
        joinLoggedIn("Mina");
        // Two d-days and one text diary are added for the logged-in account before main opens, so
        // the page's counts should settle at 2 and 1.
        api().postAddMyCustomerDDay(accountId(), "첫만남", "", "20200101", "1", "N").execute();
        api().postAddMyCustomerDDay(accountId(), "생일", "", "20200505", "1", "N").execute();
        api().postAddTextCoupleDiary(part(accountId()), part("t"), part("b"), part("1"), part("1"), part("N")).execute();
        MainActivity main = openMain();
        View page = MainMypageFragment.instent.getView();
        // The counts arrive from the server after the page appears, so the test waits for both
        // values before any assertion; checking earlier would read the initial text.
        AppDriver.idleUntil(() -> text(page.findViewById(R.id.tv_my_dday_count)).equals("2") && text(page.findViewById(R.id.tv_my_diary_count)).equals("1"));

        assertEquals("Mina", text(page.findViewById(R.id.tv_user_name)));
        // An account made during the test has been joined for one day, the count this fixed text
        // expects.
        assertEquals("1일동안 너와나디데이와 함께하고 있어요.", text(page.findViewById(R.id.tv_join_dday)));
        // Without a partner only the not-connected block shows; the couple info and the logged-out
        // block stay hidden.
        assertEquals(View.VISIBLE, shown(page, R.id.rl_not_connect_couple));
        assertEquals(View.GONE, shown(page, R.id.rl_connect_couple_info));
        assertEquals(View.GONE, shown(page, R.id.rl_not_login));

        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Each tap moves the main pager: the d-day button to page 3, the diary button to page 2.
        tap(page.findViewById(R.id.rl_my_dday_btn));
        assertEquals(3, pager.getCurrentItem());
        tap(page.findViewById(R.id.rl_my_diary_btn));
        assertEquals(2, pager.getCurrentItem());
        // The settings button is checked through the next started intent rather than by following
        // it, so main stays the current screen.
        tap(page.findViewById(R.id.iv_setting_btn));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectingByPartnersCodeRestartsTheAppConnected() throws Exception {
        // Each join returns that account's couple code, which the other account can later enter.
        String minaCode = joinLoggedIn("Mina");
        String junCode = joinLoggedIn("Jun");
        MainActivity main = openMain();
        View page = MainMypageFragment.instent.getView();

        tap(page.findViewById(R.id.rl_connect_couple_btn));
        // The popup is expected to show the code of the account joined last, the one logged in,
        // and to hide the bottom bar while it is open.
        assertEquals(junCode, text(page.findViewById(R.id.tv_my_auth_number)));
        assertEquals(View.VISIBLE, shown(page, R.id.rl_connect_popup));
        assertEquals(View.GONE, main.mBottomBar.getVisibility());
        ((EditText) page.findViewById(R.id.et_couple_number)).setText(minaCode);
        // Connecting with the first account's code sends a request, and a dialog appears only once
        // the server answers, so the test waits for that dialog before it checks the toast, the
        // closed popup and the restored bottom bar.
        tap(page.findViewById(R.id.btn_connect));
        AppDriver.idleUntil(() -> latestDialog() != null);
        assertEquals("Mina님과 커플이 연결되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(page, R.id.rl_connect_popup));
        assertEquals(View.VISIBLE, main.mBottomBar.getVisibility());

        // Confirming the dialog restarts the app; the restart intent is used to start
        // AppStartManager, and the test waits until the partner's name is stored in prefs before
        // it follows the start screen to the new main.
        tap(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        AppStartManager start = Robolectric.buildActivity(AppStartManager.class, assertRestart(main)).setup().get();
        AppDriver.idleUntil(() -> "Mina".equals(BelraNia.prefs.getString(DDayPrefConf.KEY_MY_COUPLE_NAME, null)));
        AppDriver.follow(start);
        // The page of the new main shows the connected block, with the first account as partner
        // and the last-joined account as the user.
        View connected = MainMypageFragment.instent.getView();
        assertEquals(View.VISIBLE, shown(connected, R.id.rl_connect_couple_info));
        assertEquals(View.GONE, shown(connected, R.id.rl_not_connect_couple));
        assertEquals("Mina", text(connected.findViewById(R.id.tv_couple_name)));
        assertEquals("Jun", text(connected.findViewById(R.id.tv_my_profile_name)));
        // The connection date is expected to be today's, in yyyy.MM.dd form, because the link was
        // made during the test.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + " 연결됨", text(connected.findViewById(R.id.tv_connect_time)));
    }

    @Test
    public void connectPopupRefusesAnEmptyOrUnknownCodeAndCloses() throws Exception {
        joinLoggedIn("Jun");
        MainActivity main = openMain();
        View page = MainMypageFragment.instent.getView();
        tap(page.findViewById(R.id.rl_connect_couple_btn));

        ((EditText) page.findViewById(R.id.et_couple_number)).setText("  ");
        // Two spaces count as no input: the refusal toast is asserted at once, without waiting, so
        // the blank check happens before any request.
        tap(page.findViewById(R.id.btn_connect));
        assertEquals("상대방의 아이디를 입력해주세요.", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_couple_number)).setText("12345");
        // An unknown code is refused only after the server answers, so the test waits for that
        // toast; the popup stays open for another try.
        tap(page.findViewById(R.id.btn_connect));
        AppDriver.idleUntil(() -> "상대방의 코드를 확인해주세요.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, shown(page, R.id.rl_connect_popup));

        // Cancel closes the popup and brings the bottom bar back.
        tap(page.findViewById(R.id.btn_cancel));
        assertEquals(View.GONE, shown(page, R.id.rl_connect_popup));
        assertEquals(View.VISIBLE, main.mBottomBar.getVisibility());
    }
}
