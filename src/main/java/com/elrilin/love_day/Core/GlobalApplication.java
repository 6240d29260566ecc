package com.elrilin.love_day.Core;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.push.MowaNotificationOpenedHandler;
import com.elrilin.love_day.Model.UpcommingEventModel;
import com.elrilin.love_day.Network.Models.CustomeDDayResult;
import com.elrilin.love_day.R;

import io.fabric.sdk.android.Fabric;

import belrania.core.BelraNia;

/**
 * @name          : Application 클래스
 * @class name    : GlobalApplication
 */
public class GlobalApplication extends MultiDexApplication {



    public static Tracker mTracker;

    /**
     * Gets the default {@link Tracker} for this {@link android.app.Application}.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // Created once and shared; synchronized so concurrent callers get the same tracker.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }


    //유저아이디
    public static String USER_ID = "00000";
    //사용통신사정보
    public static String TELEPHONY = "none";
    //앱 버전 네임
    public static String APP_VERSION = "3.0.0";
    //앱 버전 코드
    public static int  APP_VERSION_CODE = 300;
    /**
     * onCreate sets upcommingDay; myDdayUpcommingDay is left null by it.
     */
    public static UpcommingEventModel upcommingDay;
    public static UpcommingEventModel myDdayUpcommingDay;


    public static int FRAGMENT_START_POSTION = 0;

    //이미지 편집화면에서 선택된 이미지콘텐츠 URI 경로
    public static String EDIT_IMAGE_RESULT_PATH = null;
    //이미지 편집화면에서 선택된 이미지 포지션
    public static int EDIT_IMAGE_RESULT_POSTION = 999;

    //선택된 날짜 저장
    public static String ADD_TRAVEL_SELECT_DATE = null;


    //선택한 이미지 카운트
    public static int IMAGE_SELECT_TOTAL_COUNT = 0;


    //GCM 등록 아이디 전역 변수에 저장
    public static String PUSH_KEY_GCM_ID = "";
    //OneSignal 유저 아이디 전역 변수에 저장
    public static String PUSH_KEY_PLAYEL_ID = "";

    //내 디데이 총 갯수
    public static int TOTAL_MY_DDAY_COUNT = 0;
    //내 기념일 총 갯수
    public static int TOTAL_MY_DIARY_COUNT = 0;

    //내 디데이 편집용 임시 데이터
    public static CustomeDDayResult editMyDDayTempData = new CustomeDDayResult();

    //기념일 삭제 플레이그
    public static boolean DIARY_DELETE_FLAG = false;

    @Override
    public void onCreate() {
        super.onCreate();


        initOneSignal();

        // Must run before the prefs.save calls below.
        BelraNia.init(this);     // 퀵유틸 init

        Fabric.with(this, new Answers(),new Crashlytics());  //크래시리틱스 초기화
        upcommingDay = new UpcommingEventModel();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);


        CommonUtil mCommonUtil = new CommonUtil();
        // The static defaults above are overwritten here at every start.
        USER_ID = mCommonUtil.getUserId();  //유저아이디 가져오기
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        TELEPHONY = telephonyManager.getNetworkOperatorName(); //사용 통신사명

        // Saved on every launch, so the stored values follow the current carrier and installed
        // version.
        BelraNia.prefs.save(DDayPrefConf.KEY_SETTING_TEL_COMPANY, TELEPHONY); //통신사명 Pref에 저장
        BelraNia.prefs.save(DDayPrefConf.KEY_APP_VERSION_CODE, String.valueOf(mCommonUtil.getAppVersionCode(this)));  //단말기 앱버전코드
        BelraNia.prefs.save(DDayPrefConf.KEY_APP_VERSION_NAME, String.valueOf(mCommonUtil.getAppVersionName(this))); //단말기 앱버전네임


    }

    private void initOneSignal() {
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MowaNotificationOpenedHandler(this))
                .init();

        /*앱 실행 중에도 알림 표시*/
        OneSignal.enableInAppAlertNotification(true);

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                // The callback may arrive after onCreate has returned; until then both ids stay
                // empty. Neither is stored unless registrationId is present, even when userId is.
                if (registrationId != null) {
                    //GCM 등록 아이디 전역 변수에 저장
                    PUSH_KEY_GCM_ID = registrationId;
                    //OneSignal 유저 아이디
                    PUSH_KEY_PLAYEL_ID = userId;
                }
            }
        });
    }





}
