package com.elrilin.love_day.Common;

/**
 * Shared key names and fixed URLs. All fields but the two package names are mutable statics, so a
 * reassignment affects the whole process.
 */
public class DDayPrefConf {

    public static String BASE_API_URL = "https://api.couple-app.example/v1/";
    public static String KEY_GET_BASE_API_URL = "key_server_api_url";

    public static String API_RESULT_OK = "OK";

    /**
     * Renaming any key string leaves values already saved under the old name unreadable.
     */
    public static String KEY_APP_VERSION_CODE = "key_app_version_code";
    public static String KEY_APP_VERSION_NAME = "key_app_version_name";

    public static String KEY_SETTING_TEL_COMPANY = "setting_ap_temp_company";

    public static String KEY_MY_ACCESS_TOKEN = "key_my_access_token";

    public static String KEY_MY_ACCESS_ID = "access_id";

    public static String DEFAULT_PROFILE_IMG_URL = "";

    public static int ALARM_REQUEST_CODE = 21810;               // 알람 요청 코드

    // 첫 접속자 체크
    public static String APP_FRIST_CHECK = "key_app_frist_start_check"; // Boolean

    /**
     *
     * 인터넷 URL
     **/
    public static String URL_POLICY_SERVICE = "https://www.couple-app.example/policy/service.html";
    public static String URL_POLICY_PRIVACY = "https://www.couple-app.example/policy/privacy.html";

    public static String URL_HELP_CENTER_QNA = "https://forms.couple-app.example/to/FORM_ID";
    public static String URL_HELP_CENTER_FAQ = "https://www.couple-app.example/policy/faq.php";
    public static String URL_HELP_CENTER_NOTICE = "https://www.couple-app.example/policy/notice.php";


    /**
     * 설정 키
     **/
    // DDay
    public static String KEY_START_DAYS = "key_start_days";                 // START DATE
    public static String KEY_COUPLE_BRDAY = "key_br_days";                  // BR DATE
    public static String KEY_COUPLE_IMAGE_PATH = "key_couple_image_path";   // COUPLE IMG PATH
    public static String KEY_COUPLE_NICK_NAME = "key_couple_nickname";      // COUPLE NAME
    public static String KEY_IS_DDAY_NOTI = "key_dday_noti";                // DDAY 알림 설정 여부
    public static String KEY_BRDAY_LUNAR = "key_brday_lunar";               // 생일 양력/음력

    public static String KEY_DDAY_SERVER_SYNC = "key_dday_server_sync";     // DDAY SERVER SYNC

    public static String KEY_COUPLE_NUMBER = "key_couple_number";           // 파트너 PHONE NUM
    public static String KEY_MY_NUMBER = "key_my_number";                   // MY PHONE NUM

    public static String KEY_MY_PROFILE_NAME = "key_my_profile_name";       // 내 이름
    public static String KEY_MY_PROFILE_IMAGE = "key_my_profile_image";     // 내 프로필 이미지
    public static String KEY_MY_PROFILE_REG_DATE = "key_my_profile_reg_date"; // 내 가입일자
    public static String KEY_MY_COUPLE_NAME = "key_my_couple_name";         // 파트너 이름
    public static String KEY_MY_COUPLE_PROFILE_IMG = "key_my_couple_image"; // 파트너 프로필 이미지
    public static String KEY_MY_COUPLE_CONNECT_DATE = "key_my_couple_connect_date"; // 파트너와 연결일자

    public static String KEY_MY_DDAY_TODAY_DDAY_TITLE = "key_my_noti_last_dday_title"; // 오늘의 DDAY 알림
    public static String KEY_MY_DDAY_TODAY_DDAY_DATE = "key_my_noti_last_dday_date";

    // for noti receive type
    public static String NOTI_COUPLE_DDAY_ACTION = "receive_action_couple_dday";
    public static String NOTI_DIARY_ACTION = "receive_action_diary";

    // day 시작 값 변경
    public static String START_DAY_ZERO = "day_start_zero_day";

    // 지난 디데이 숨김 여부
    public static String SETTING_HIDE_OLD_DDAY = "setting_hide_old_dday";

    // 부팅 후 알림 여부
    public static String SETTING_BOOT_NOTI = "setting_boot_noti";

    // DDAY 노티 여부
    public static String SETTING_DDAY_NOTI_PUSH = "setting_noti_push";

    // 알림 문구 커스터마이징
    public static String SETTING_NOTI_CUSTOM_TITLE = "setting_noti_customer_title";
    public static String SETTING_NOTI_CUSTOM_START_TEXT = "setting_noti_customer_start";
    public static String SETTING_NOTI_CUSTOM_END_TEXT = "setting_noti_customer_end";

    // 기기 Noti Set Type
    public static String KEY_NOTI_SET = "noti_set";
    public static String KEY_BRDAY_LUNAR_SET = "br_lunar_set";

    /***
     * 구버전 설정 키
     */
    public static String APP_PREFERENCES_NAME = "love_info";
    /**
     * These keys are read from the love_info preferences file, so their names must stay as they
     * are to find values stored there.
     */
    public static String APP_PROFILE_PATCH = "profile_patch"; // String

    public static int LAST_DAY_COUNT = 1;

    public static String APP_YOU_NAME = "Name"; // String
    // Love, Birthday Flag
    public static String APP_PREF_FLAG = "flag"; // int
    // Love Info
    public static String APP_LOVE_YEAR = "love_year"; // int
    /**
     * The type comments give the getter to use. Reading a key with another type's getter makes
     * SharedPreferences throw ClassCastException.
     */
    public static String APP_LOVE_MONTH = "love_month"; // int
    public static String APP_LOVE_DAY = "love_day"; // int
    // Birthday Info
    public static String APP_BR_YEAR = "br_year"; // int
    public static String APP_BR_MONTH = "br_month"; // int
    public static String APP_BR_DAY = "br_day"; // int

    // 위젯 터치 동작 설정키
    public static String PREF_WIDGET_CLICK_ACTION = "pref_widget_touch_wigetAction";

    // 카카오 톡 패키지명
    public static final String packageName_kakaotalk = "com.kakao.talk";

    /**
     * Only these two are final, so they are compile-time constants inlined into callers, unlike
     * the fields above.
     */
    public static final String packageName_naver_line = "jp.naver.line.android";

}
