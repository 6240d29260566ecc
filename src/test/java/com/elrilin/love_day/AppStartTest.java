/*
 * Launches the app through AppDriver against the test server from ServerTest and checks where it
 * lands: the welcome screen on a first launch, and MainActivity once that screen has been passed
 * or the first-run flag is saved. A second test checks that the start_flag extra picks the opening
 * page and that every bottom bar tab switches the pager.
 */
package com.elrilin.love_day;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.elrilin.love_day.Activity.WelcomeActivity;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belrania.core.BelraNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {

    @Test
    public void firstLaunchShowsWelcomeThenLaterLaunchesGoToMain() throws Exception {
        Activity welcome = AppDriver.launch(null);
        assertTrue(welcome instanceof WelcomeActivity);
        // The app-info reply gave the API base that every other call uses.
        assertEquals(server.baseUrl(), BelraNia.prefs.getString(DDayPrefConf.KEY_GET_BASE_API_URL, null));

        welcome.findViewById(R.id.btn_start).performClick();
        assertTrue(AppDriver.follow(welcome) instanceof MainActivity);

        // After the welcome screen has been passed once, a fresh launch goes straight to
        // MainActivity.
        assertTrue(AppDriver.launch(null) instanceof MainActivity);
    }

    @Test
    public void startFlagOpensMainOnItsPageAndTheBottomBarSwitchesPages() throws Exception {
        BelraNia.prefs.save(DDayPrefConf.APP_FRIST_CHECK, true);
        Intent extras = new Intent().putExtra("start_flag", "diary");
        MainActivity main = (MainActivity) AppDriver.launch(extras);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // start_flag "diary" opens on pager index 2.
        assertEquals(2, pager.getCurrentItem());

        BottomBar bar = (BottomBar) main.findViewById(R.id.bottomBar);
        int[] tabs = {R.id.navi_menu1, R.id.navi_menu2, R.id.navi_menu3, R.id.navi_menu4, R.id.navi_menu5};
        // Going from the last tab to the first makes every click change the page. Starting with
        // the third tab would leave the pager on 2 and prove nothing.
        for (int page = 4; page >= 0; page--) {
            bar.findViewById(tabs[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
    }
}
