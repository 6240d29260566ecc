/*
 * Hosts the app's five main screens in a ViewPager paired with a BottomBar, and registers the
 * device's push ids with the server when it starts. onCreate fills static helpers (util, loading
 * dialog, analytics tracker), sends the push registration, clears the launcher badge, then sets up
 * the bar and then the pager. Page changes select the matching bar tab, show or hide the bar and
 * send an analytics screen view, while bar taps move the pager. Other screens call back through
 * the public methods, which reach fragments through their static instent fields, checked for null
 * in most places.
 */
package com.elrilin.love_day;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.elrilin.love_day.Adapter.ViewPagerAdapter;
import com.elrilin.love_day.Common.BackPressCloseHandler;
import com.elrilin.love_day.Common.CommonLoadingDialog;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.Alarm;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Fragment.MainCoupleDDayFragment;
import com.elrilin.love_day.Fragment.MainDiaryFragment;
import com.elrilin.love_day.Fragment.MainLoveDDayFragment;
import com.elrilin.love_day.Fragment.MainMyDDayFragment;
import com.elrilin.love_day.Fragment.MainMypageFragment;
import com.elrilin.love_day.Model.DiarysModel;
import com.elrilin.love_day.Network.Models.AppPushToken;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;

import java.util.List;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity  {

    /**
     * Gets every back press that no open detail popup consumes; see onKeyDown.
     */
    private BackPressCloseHandler backPressCloseHandler;

    /**
     * Tabs navi_menu1 to navi_menu5 map to pager pages 0 to 4, and the pager selects tabs by the
     * same positions.
     */
    @BindView(R.id.bottomBar) public BottomBar mBottomBar;

    @BindView(R.id.viewpager) ViewPager mViewPager;

    private ViewPagerAdapter mViewPagerAdapter;

    @BindView(R.id.tv_actionbar_title) TextView tv_actionbar_title;

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;

    /**
     * These statics are replaced on each onCreate, so they always hold the objects of the most
     * recently created MainActivity.
     */
    public static CommonLoadingDialog loadingDialog;

    public static Tracker mTracker;

    public static CommonUtil mCommonUtil;

    /**
     * Read once per creation; initViewPager then resets the global to 0, so the next creation
     * opens on home unless something sets it again.
     */
    int startPage = GlobalApplication.FRAGMENT_START_POSTION;

    /**
     * Built in addPushKey and reused later inside the OneSignal callback.
     */
    private AppNetworkService mAppNetworkService;
    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        mCommonUtil = new CommonUtil();
        loadingDialog = new CommonLoadingDialog(this, true);
        backPressCloseHandler = new BackPressCloseHandler(this);

        // Obtain the shared Tracker instance.
        GlobalApplication application = (GlobalApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // Only starts asynchronous work; onCreate does not wait for the server reply.
        addPushKey();
        resetBadgeCount();

        initNaviMenu();
        initViewPager();

        appBarLayout.setVisibility(View.GONE);
        mToolbar.setContentInsetsAbsolute(0, 0);
    }

    /**
     * Refreshes the home page message; a no-op when that fragment does not exist yet.
     */
    public void setMainMsg() {
        if(MainLoveDDayFragment.instent != null)
            MainLoveDDayFragment.instent.setMsg();
    }

    /**
     * The couple anniversary fragment must already exist, since its instance is used without a
     * null check.
     */
    public void updateCoupleDDay() {
        MainCoupleDDayFragment.instent.setCoupleDDay();
    }

    /**
     * Page indices follow the adapter order in initViewPager: 0 home, 1 anniversaries, 2 diary, 3
     * my anniversaries, 4 my info.
     */
    public void setNextNaviMenu() {
        mViewPager.setCurrentItem(1);
    }

    public void setMypagetNaviMenu() {
        mViewPager.setCurrentItem(4);
    }

    public void setMyDiaryNaviMenu() {
        mViewPager.setCurrentItem(2);
    }

    public void setMyDDayNaviMenu() {
        mViewPager.setCurrentItem(3);
    }

    /**
     * 뷰페이저 초기화
     */
    private void initViewPager() {
        // The order of addFragment calls fixes the page indices used by the bar listener, the jump
        // helpers and the analytics names.
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(new MainLoveDDayFragment(), "홈");
        mViewPagerAdapter.addFragment(new MainCoupleDDayFragment(), "기념일");
        mViewPagerAdapter.addFragment(new MainDiaryFragment(), "다이어리");
        mViewPagerAdapter.addFragment(new MainMyDDayFragment(), "내기념일");
        mViewPagerAdapter.addFragment(new MainMypageFragment(), "내정보");
        mViewPager.setAdapter(mViewPagerAdapter);
        // With five pages, a limit of 4 keeps every page attached once created, so the fragments
        // reached through static fields stay alive while off screen.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step when the page changes by swipe or by one of the jump
                // helpers.
                mBottomBar.selectTabAtPosition(position);
                if(position != 0) {
                    mBottomBar.setVisibility(View.VISIBLE);
                } else {
                    // Example: on page 0 with a couple anniversary stored, the bar disappears;
                    // with none stored it stays visible so the user can still leave the home page.
                    if(mCommonUtil.getMyCoupleDDay(MainActivity.this) != null) {
                        mBottomBar.setVisibility(View.GONE); // 메인화면이고 커플 기념일이 설정되어 있으면 숨김
                    } else {
                        mBottomBar.setVisibility(View.VISIBLE);
                    }

                }
                // Each of the five positions sends one screen view named after its tab; any other
                // position sends nothing.
                if(position == 0){
                    mTracker.setScreenName("홈");
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                } else if(position == 1){
                    mTracker.setScreenName("기념일");
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                } else if(position == 2){
                    mTracker.setScreenName("다이어리");
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                } else if(position == 3){
                    mTracker.setScreenName("내기념일");
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                } else if(position == 4){
                    mTracker.setScreenName("내정보");
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the requested page, which also triggers onPageSelected for any page other than
        // the current 0.
        mViewPager.setCurrentItem(startPage);
        // Makes the start page a one-shot request, consumed by this creation.
        GlobalApplication.FRAGMENT_START_POSTION = 0;
    }

    /**
     * 내비게이션 메뉴 초기화.
     * 하단메뉴 영역(BottomBar) 위 아이콘별 분기처리
     */
    private void initNaviMenu(){
        // Covers the first page, since onPageSelected does not run for page 0 at start-up, with
        // the same rule: hidden on the home page only when a couple anniversary is stored.
        if(startPage == 0 && mCommonUtil.getMyCoupleDDay(this) != null) {
            mBottomBar.setVisibility(View.GONE);
        } else {
            mBottomBar.setVisibility(View.VISIBLE);
        }

        mBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Translates the tapped tab id into the pager index of the same order.
                switch (tabId) {
                    case R.id.navi_menu1:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.navi_menu2:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.navi_menu3:
                        mViewPager.setCurrentItem(2);
                        break;
                    case R.id.navi_menu4:
                        mViewPager.setCurrentItem(3);
                        break;
                    case R.id.navi_menu5:
                        mViewPager.setCurrentItem(4);
                        break;
                    default:
                        // An unknown tab id falls back to the diary page.
                        mViewPager.setCurrentItem(2);
                }
            }
        });

        // Tapping the already selected tab does nothing.
        mBottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(@IdRes int tabId) {

            }
        });
    }

    /**
     * 알람 실행 타임 설정 및 반복 알람 등록
     */
    public void registerAlarm() {
        CommonLogWriter.d("알람 서비스 등록");

        try {
            // The first fire time comes from CommonUtil; after it, the alarm repeats every 24
            // hours.
            long triggerTime = mCommonUtil.getTriggerTime();

            // 알람매니저 설정
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            Intent alarmIntent = new Intent(this, Alarm.class);
            alarmIntent.setFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
            // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
            // registering again replaces the earlier alarm instead of adding a second one.
            PendingIntent sender = PendingIntent.getBroadcast(this, DDayPrefConf.ALARM_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC does not wake a sleeping device, so a fire that falls due while asleep is
            // delivered when it next wakes.
            alarmManager.setRepeating(AlarmManager.RTC, triggerTime, AlarmManager.INTERVAL_DAY, sender);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 알람 서비스 중지
     */
    public void unRegisterAlarm(){
        CommonLogWriter.d("알람 서비스 해제");

        Intent intent = new Intent(this, Alarm.class);
        // Matches the registered alarm because it targets the same receiver class with the same
        // request code; the intent flags set in registerAlarm do not affect that match.
        PendingIntent sender = PendingIntent.getBroadcast(this, DDayPrefConf.ALARM_REQUEST_CODE, intent, 0);
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mAlarmManager.cancel(sender);
    }

    /**
     * 백키 인터럽터 이벤트 함수
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back closes an open detail popup first (my anniversaries before couple anniversaries)
        // and only otherwise goes to the close handler.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // The popup checks need both fragment instances; if either is missing, back goes
            // straight to the close handler.
            if(MainMyDDayFragment.instent != null && MainCoupleDDayFragment.instent != null) {
                if (MainMyDDayFragment.instent.rl_dday_detail_popup.getVisibility() == View.VISIBLE) {
                    MainMyDDayFragment.instent.rl_dday_detail_popup.setVisibility(View.GONE);
                } else if (MainCoupleDDayFragment.instent.rl_dday_detail_popup.getVisibility() == View.VISIBLE) {
                    MainCoupleDDayFragment.instent.rl_dday_detail_popup.setVisibility(View.GONE);
                } else {
                    backPressCloseHandler.onBackPressed();
                }
            } else {
                backPressCloseHandler.onBackPressed();
            }

            // Back never reaches super.onKeyDown; every other key does.
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * 내정보 화면의 기념일 수, 다이어리 수 텍스트 변경
     */
    public void setMyDDayCount(int count){
        // Updates the my-info counters only when that fragment exists; the count is shown as plain
        // digits, e.g. 7 becomes "7".
        if(MainMypageFragment.instent != null)
            MainMypageFragment.instent.tv_my_dday_count.setText(count + "");
    }

    public void setMyDiaryCount(int count){
        if(MainMypageFragment.instent != null)
            MainMypageFragment.instent.tv_my_diary_count.setText(count + "");
    }

    /**
     * 내 다이어리 리스트를 리턴
     */
    public static List<DiarysModel> getMyDiaryList() {
        // Returns the fragment's own list object rather than a new list, or null when the diary
        // fragment does not exist.
        return MainDiaryFragment.instent != null ? MainDiaryFragment.instent.mDiaryList : null;
    }

    /**
     * 푸쉬키 등록(디바이스 등록) 함수
     */
    private void addPushKey() {
        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);

        // With no stored login, the token is null and the account id is 0, and these values are
        // still sent.
        final String access_token = BelraNia.prefs.getString(DDayPrefConf.KEY_MY_ACCESS_TOKEN, null);
        final int accountId = BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0);

        // If both push ids are already known and non-empty, registration is sent at once;
        // otherwise it waits for OneSignal to report them.
        if (GlobalApplication.PUSH_KEY_GCM_ID != null && GlobalApplication.PUSH_KEY_PLAYEL_ID != null
                && !GlobalApplication.PUSH_KEY_GCM_ID.equals("") && !GlobalApplication.PUSH_KEY_PLAYEL_ID.equals("")) {

            Call<AppPushToken> call = mAppNetworkService.postAddPushKey(accountId, access_token, "android", GlobalApplication.PUSH_KEY_GCM_ID, GlobalApplication.PUSH_KEY_PLAYEL_ID, "Y", "Y", "Y");
            // enqueue runs the request in the background, and Retrofit delivers the result to this
            // callback.
            call.enqueue(new Callback<AppPushToken>() {
                @Override
                public void onResponse(Call<AppPushToken> call, Response<AppPushToken> response) {
                    if(response.isSuccessful()) {
                        try {
                            AppPushToken getData = response.body();

                            // A null body or null result string throws here, and the catch below
                            // silently drops it.
                            if (getData.getResponse().equals(DDayPrefConf.API_RESULT_OK)) {
                                CommonLogWriter.d("푸쉬키 등록성공");
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        // Non-2xx replies are only logged; there is no retry.
                        CommonLogWriter.d("##### 호출 실패 ##### ");
                        CommonLogWriter.d("##### errorBody() " + response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<AppPushToken> call, Throwable t) {
                    CommonLogWriter.d( "오류 발생");
                    t.printStackTrace();
                }
            });
        } else {
            // The handler works only when registrationId is non-null; it stores both ids in the
            // globals, so later launches in the same process take the first branch.
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                @Override
                public void idsAvailable(String userId, String registrationId) {
                    if (registrationId != null) {
                        Log.d("debug", "registrationId:" + registrationId);
                        Log.d("debug", "User:" + userId);
                        GlobalApplication.PUSH_KEY_GCM_ID = registrationId;
                        GlobalApplication.PUSH_KEY_PLAYEL_ID = userId;

                        // Checked again because userId can still be null or empty even when
                        // registrationId is present.
                        if (GlobalApplication.PUSH_KEY_GCM_ID != null && GlobalApplication.PUSH_KEY_PLAYEL_ID != null
                                && !GlobalApplication.PUSH_KEY_GCM_ID.equals("") && !GlobalApplication.PUSH_KEY_PLAYEL_ID.equals("")) {
                            Call<AppPushToken> call = mAppNetworkService.postAddPushKey(accountId, access_token, "android", GlobalApplication.PUSH_KEY_GCM_ID, GlobalApplication.PUSH_KEY_PLAYEL_ID, "Y", "Y", "Y");
                            call.enqueue(new Callback<AppPushToken>() {
                                @Override
                                public void onResponse(Call<AppPushToken> call, Response<AppPushToken> response) {
                                    if(response.isSuccessful()) {
                                        try {
                                            AppPushToken getData = response.body();

                                            if (getData.getResponse().equals(DDayPrefConf.API_RESULT_OK)) {
                                                CommonLogWriter.d("푸쉬키 등록성공");
                                            }
                                        } catch (Exception e) {

                                        }
                                    } else {
                                        CommonLogWriter.d("##### 호출 실패 ##### ");
                                        CommonLogWriter.d("##### errorBody() " + response.errorBody());
                                    }
                                }

                                @Override
                                public void onFailure(Call<AppPushToken> call, Throwable t) {
                                    CommonLogWriter.d( "오류 발생");
                                    t.printStackTrace();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    private void checkServerDDayInfo() {
    }

    /**
     * 앱 아이콘의 뱃지 초기화 하는 함수
     */
    private void resetBadgeCount() {
        // Launchers that listen for this action show the given count on the app icon, so sending 0
        // clears the badge for this activity's component.
        Intent intent = new Intent(
                "android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name",
                getComponentName().getPackageName());
        intent.putExtra("badge_count_class_name", getComponentName()
                .getClassName());
        intent.putExtra("badge_count", 0);
        // Lets the broadcast also reach receivers in apps that are in the stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        sendBroadcast(intent);
    }

}
