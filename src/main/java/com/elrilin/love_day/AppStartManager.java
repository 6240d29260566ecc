/*
 * Runs the launch screen: it refreshes home-screen widgets, copies old preferences once, asks for
 * the phone-state permission, and calls the app-info server only after that permission is granted
 * or not needed. The server reply decides whether an update or notice dialog comes first. After
 * it, logged-in users go through autoLogin and everyone else goes straight to startApp, which
 * opens the welcome or main screen and finishes this activity. A failed app-info or auto-login
 * request still ends in startApp. State is shared through BelraNia.prefs, the CommonUtil login
 * state and GlobalApplication.FRAGMENT_START_POSTION, which a notification's start_flag sets.
 */
package com.elrilin.love_day;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.elrilin.love_day.Activity.CommonWebViewActivity;
import com.elrilin.love_day.Activity.WelcomeActivity;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.Network.Models.Account;
import com.elrilin.love_day.Network.Models.Appinfo;
import com.elrilin.love_day.Network.Models.MyCoupleInfo;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppInfoDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.Network.Services.AppinfoService;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own permission callback: PermissionHelper reports each outcome to the On... methods
 * below, and three of them start appDefaultCheck.
 */
public class AppStartManager extends Activity implements OnPermissionCallback {

    /**
     * The only permission requested here; being granted, or not needing it, is what lets the
     * launch sequence continue.
     */
    private static final String SINGLE_PERMISSION = Manifest.permission.READ_PHONE_STATE;
    private String[] neededPermission;
    private boolean isSingle;
    private PermissionHelper permissionHelper;

    /**
     * Created lazily by getAlertDialog and then reused, so each later decline or explanation
     * reconfigures this same dialog.
     */
    private AlertDialog permissionDialog;

    /**
     * Stays null until autoLogin runs, or until getMyCoupleInfo builds it when auto-login was
     * skipped.
     */
    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;
    AppInfoDefaultRestClient<AppinfoService> ddayAppinfoRestClient;
    /**
     * Set in initService before the permission request, so it exists by the time any callback
     * reaches appDefaultCheck.
     */
    private AppinfoService mAppinfoService;
    private CommonUtil mCommonUtil;
    private AppNetworkService mAppNetworkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        mCommonUtil = new CommonUtil();

        // 위젯 업데이트
        sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));

        // initService has to run before the request below because it creates permissionHelper; in
        // the other order the request would hit a null helper.
        initService();
        // 권한 체크
        permissionHelper.setForceAccepting(false).request(SINGLE_PERMISSION);

        Intent getData = getIntent();

        // start_flag maps couple_dday to 1, diary to 2 and any other value to 0; with no flag the
        // global start position keeps whatever value it already had.
        if(getData != null)
        {
            // 알림에서 날라온경우 인지 확인해줌.
            String getFlag = getData.getStringExtra("start_flag");
            if(getFlag != null)
            {
                if(getFlag.equals("couple_dday"))
                {
                    // 커플 디데이화면으로 시작하란 뜻임.
                    GlobalApplication.FRAGMENT_START_POSTION = 1;
                }else if(getFlag.equals("diary"))
                {
                    // 일기화면 시작으로 지정해놓음.
                    GlobalApplication.FRAGMENT_START_POSTION = 2;
                }else
                {
                    GlobalApplication.FRAGMENT_START_POSTION = 0;
                }
            }
        }
    }

    /**
     * Prepares the app-info client and the permission helper, then runs the one-time preference
     * migration, so that migration finishes before the permission request is made.
     */
    private void initService() {
        ddayAppinfoRestClient = new AppInfoDefaultRestClient<>();
        mAppinfoService = ddayAppinfoRestClient.getClient(AppinfoService.class);
        permissionHelper = PermissionHelper.getInstance(this);

        // 구버전 환경설정을 신버전 환경설정으로 마이그레이션 해줌.
        migration();
    }

    /**
     * Reached from the granted, pre-granted and no-permission-needed callbacks. It sends the
     * installed version code and device UUID to the app-info service. Every branch of the reply
     * ends in a dialog, autoLogin or startApp.
     */
    private void appDefaultCheck() {
        // 앱에 기본적으로 필요한 정보들을 읽어와야 하므로 여기서 체크 해주도록함.

        // 버전 체크해서 넘어감.
        int version_code = 300;

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version_code = pInfo.versionCode;
        } catch (Exception e) {
        }


        Call<Appinfo> call = mAppinfoService.getAppinfo(version_code, mCommonUtil.GetDevicesUUID(this));

        call.enqueue(new Callback<Appinfo>() {

            @Override
            public void onResponse(Call<Appinfo> call, Response<Appinfo> response) {
                // 서버로부터 얻어온 기본 정보를 처리함.
                if(response.isSuccessful())
                {
                    // The branches below expect a 2xx body to carry result with both
                    // currentAppinfo and lastAppinfo.
                    final Appinfo resultAppInfo = response.body();

                    CommonLogWriter.d("##### 앱정보 호출 성공 ##### ");

                    // 서버에서 사용할 ApiUrl을 공통으로 사용하기 위해서 기본 정보만 GET,POST 저장해줘야함.
                    BelraNia.prefs.save(DDayPrefConf.KEY_GET_BASE_API_URL, resultAppInfo.getResult().getCurrentAppinfo().getApiUrl());

                    // 패키지의 버전코드를 이용해서 강제업데이트를 할지 말지 정해줌.
                    int version_code = 300;
                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        version_code = pInfo.versionCode;
                    } catch (Exception e) {
                    }

                    if(version_code < Integer.valueOf(resultAppInfo.getResult().getLastAppinfo().getVersionCode()))
                    {
                        if(resultAppInfo.getResult().getCurrentAppinfo().getState().equals("N"))
                        {
                            // Not cancelable, so the user has to pick a button: update opens the
                            // store page and finishes this activity, cancel continues the launch.
                            AlertDialog.Builder ab = new AlertDialog.Builder(AppStartManager.this);
                            ab.setTitle("업데이트 안내");
                            ab.setMessage(resultAppInfo.getResult().getCurrentAppinfo().getMsg());
                            ab.setCancelable(false);
                            ab.setPositiveButton( "업데이트", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // 플레이 스토어에 띄우는 부분.
                                    Uri uri = Uri.parse("market://details?id=com.elrilin.love_day");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    // This path skips autoLogin and startApp entirely; the launch
                                    // ends with the store page.
                                    finish();
                                }
                            });

                            ab.setNegativeButton("취소",new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    // The same continuation is used by every branch that does not
                                    // stop the launch: a stored login is refreshed first,
                                    // otherwise the app starts directly.
                                    if(mCommonUtil.isLogin()) {
                                        autoLogin();
                                    }else {
                                        startApp();
                                    }
                                }
                            }).show();
                        }else if(resultAppInfo.getResult().getCurrentAppinfo().getState().equals("I"))
                        {
                            AlertDialog.Builder ab = new AlertDialog.Builder(AppStartManager.this);
                            ab.setTitle("알려드려요!");
                            ab.setMessage(resultAppInfo.getResult().getCurrentAppinfo().getMsg());
                            ab.setCancelable(false);
                            // This button only opens the notice web page and does not itself
                            // continue the launch; only the negative button calls autoLogin or
                            // startApp.
                            ab.setPositiveButton( "자세히", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent startWebview = new Intent(AppStartManager.this, CommonWebViewActivity.class);
                                    startWebview.putExtra("url", DDayPrefConf.URL_HELP_CENTER_NOTICE);
                                    startWebview.putExtra("title", "공지사항");
                                    startActivity(startWebview);
                                }
                            });

                            ab.setNegativeButton("다음에",new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    if(mCommonUtil.isLogin()) {
                                        autoLogin();
                                    }else {
                                        startApp();
                                    }
                                }
                            }).show();
                        }else
                        {
                            // 여기 왔다는것 강제 업데이트랑 긴급공지가 아니니까, 그냥 자동로그인을 시작해야한다.
                            if(mCommonUtil.isLogin()) {
                                autoLogin();
                            }else {
                                startApp();
                            }
                        }
                    }else
                    {
                        // 긴급공지사항 안내.
                        if(resultAppInfo.getResult().getCurrentAppinfo().getState().equals("I"))
                        {
                            // The same notice dialog as in the outdated branch, shown here when
                            // the installed version is current.
                            AlertDialog.Builder ab = new AlertDialog.Builder(AppStartManager.this);
                            ab.setTitle("알려드려요!");
                            ab.setMessage(resultAppInfo.getResult().getCurrentAppinfo().getMsg());
                            ab.setCancelable(false);
                            ab.setPositiveButton( "자세히", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent startWebview = new Intent(AppStartManager.this, CommonWebViewActivity.class);
                                    startWebview.putExtra("url", DDayPrefConf.URL_HELP_CENTER_NOTICE);
                                    startWebview.putExtra("title", "공지사항");
                                    startActivity(startWebview);
                                }
                            });

                            ab.setNegativeButton("다음에",new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    if(mCommonUtil.isLogin()) {
                                        autoLogin();
                                    }else {
                                        startApp();
                                    }
                                }
                            }).show();
                        }else
                        {
                            if(mCommonUtil.isLogin()) {
                                autoLogin();
                            }else {
                                startApp();
                            }
                        }

                    }

                }else
                {
                    // 앱정보 호출에 실패해도 앱은 시작해줌.
                    CommonLogWriter.d("##### 앱정보 호출 실패 ##### ");
                    CommonLogWriter.d("##### errorBody() " + response.errorBody());
                    CommonLogWriter.d("##### errorBody() " + response.message());
                    CommonLogWriter.d("##### errorBody() " + response.code());
                    startApp();
                }
            }

            @Override
            public void onFailure(Call<Appinfo> call, Throwable t) {
                // A network error or unreadable reply is handled like a failed response: the
                // launch goes on with startApp, and no base API URL is saved on this run.
                CommonLogWriter.d("오류 발생");
                t.printStackTrace();
                startApp();
            }
        });

        // 서버를 통해서 앱에 대한 버전정보, 서버에 대한 기본 정보를 받아와야 하는 API임.

    }

    /**
     * Called only when CommonUtil reports a stored login. It builds the main API client, which
     * getMyCoupleInfo can later reuse, and asks the server to renew the session. Every outcome
     * ends in startApp, and only a result equal to API_RESULT_OK keeps the user logged in.
     */
    private void autoLogin(){
        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);
        Call<Account> call = mAppNetworkService.getAutoLogin();

        call.enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {

                Account userinfo = response.body();
                // A non-2xx reply has no body and is handled as a failed request.
                if(userinfo == null)
                {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                if(userinfo.getResponse().equals(DDayPrefConf.API_RESULT_OK))
                {
                    // The new access token is stored with the user id, which arrives as a string
                    // and is saved as an int, for example "42" becomes 42.
                    mCommonUtil.saveAccountInfo(userinfo.getResult().getAuth().getAccessToken(), Integer.valueOf(userinfo.getResult().getUser().getId()));
                    // 자동로그인 시 커플 번호도 저장해줌.
                    BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_NUMBER, userinfo.getResult().getUser().getCoupleNumber());
                    // 내 코드, 내 닉네임, 내 프로필사진 주소, 내 등록일자 넣어야함.
                    BelraNia.prefs.save(DDayPrefConf.KEY_MY_NUMBER, userinfo.getResult().getUser().getAuthNumber());
                    BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_NAME, userinfo.getResult().getUser().getName());
                    BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_IMAGE, userinfo.getResult().getUser().getUrlImageProfile());
                    BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_REG_DATE, userinfo.getResult().getUser().getRegDate());
                    startApp();
                }else
                {
                    // A non-OK result clears the stored login, so the isLogin check in startApp
                    // sees the user as logged out and skips the couple lookup.
                    mCommonUtil.logout();
                    Toast.makeText(AppStartManager.this, userinfo.getResult_msg(), Toast.LENGTH_SHORT).show();
                    startApp();
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                t.printStackTrace();
                // A network failure or an HTTP error also clears the stored login before starting
                // the app.
                mCommonUtil.logout();
                startApp();
            }
        });

    }

    /**
     * Ends the launch screen. If the user is logged in and the profile has a couple number, it
     * first queues an asynchronous couple lookup. It then opens WelcomeActivity until
     * APP_FRIST_CHECK is true, and MainActivity after that.
     */
    private void startApp(){
        // 로그인 시작할때 커플이 연결 되었는지 아닌지에 대한 체크도 하자.
        if(mCommonUtil.isLogin()) {
            MyDDayModel getMyProfileInfo = mCommonUtil.getMyProfile(this);
            if(getMyProfileInfo != null)
            {
                if(getMyProfileInfo.getCoupleNumber() != null)
                {
                    // Queued before this activity finishes. Its callback only writes preferences
                    // and touches no views of this screen.
                    getMyCoupleInfo();
                }
            }
        }

        // 로그인, 첫사용 유무에 따라서 Activity 이동처리 하기.
        if(!BelraNia.prefs.getBoolean(DDayPrefConf.APP_FRIST_CHECK, false))
        {
            Intent startApp = new Intent(AppStartManager.this, WelcomeActivity.class);
            // NEW_TASK together with CLEAR_TASK removes this screen and any older activities from
            // the task, so pressing back from the next screen does not return here.
            startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startApp);
            finish();
        }else
        {
            Intent startApp = new Intent(AppStartManager.this, MainActivity.class);
            startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startApp);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the request code to PermissionHelper; resultCode and data are not passed on.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system's answer to PermissionHelper, which turns it into one of the
        // OnPermissionCallback methods in this class.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        // Granted, pre-granted and no-permission-needed all lead to the same server check.
        appDefaultCheck();
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
        // Only the first name is shown, which is SINGLE_PERMISSION because that is the only
        // permission requested.
        getAlertDialog(permissionName[0]).show();
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        appDefaultCheck();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        // The dialog's positive button calls requestAfterExplanation, so the user is asked again.
        getAlertDialog(permissionName).show();
    }

    /**
     * Nothing is done for a permanent decline, so appDefaultCheck is not called from this path.
     */
    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {

    }

    @Override
    public void onNoPermissionNeeded() {
        appDefaultCheck();
    }

    /**
     * Both overloads share one dialog, permissionDialog. It is created on the first call, and every
     * later call overwrites its positive button and message, so the last caller's permission wins.
     */
    public AlertDialog getAlertDialog(final String[] permissions, String permissionName) {
        if (permissionDialog == null) permissionDialog = new AlertDialog.Builder(this)
                .setTitle("권한동의 찜찜하시죠?")
                .create();

        permissionDialog.setButton(AlertDialog.BUTTON_POSITIVE, "다시 확인하기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permissions);
            }
        });
        // The permission name is added in parentheses at the end of the message.
        permissionDialog.setMessage("충분히 이해해요, 저희도 다른앱 사용할때 권한동의 불안합니다ㅠㅠ\n하지만 일부 기능구현을 위해서 어쩔 수 없이 필요해요ㅠ\n사용 권한에 대한 상세설명은 FAQ에 적어두었으니 오해말아주세요! (" + permissionName + ")");
        return permissionDialog;
    }

    /**
     * Single-permission form, used by the declined and explanation callbacks. It configures the
     * shared dialog the same way as the array overload.
     */
    public AlertDialog getAlertDialog(final String permission) {
        if (permissionDialog == null) permissionDialog = new AlertDialog.Builder(this)
                .setTitle("권한동의 찜찜하시죠?")
                .create();
        permissionDialog.setButton(AlertDialog.BUTTON_POSITIVE, "다시 확인하기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        permissionDialog.setMessage("충분히 이해해요, 저희도 다른앱 사용할때 권한동의 불안합니다ㅠㅠ\n하지만 일부 기능구현을 위해서 어쩔 수 없이 필요해요ㅠ\n사용 권한에 대한 상세설명은 FAQ에 적어두었으니 오해말아주세요! (" + permission + ")");
        return permissionDialog;
    }

    /**
     * Copies the old named preferences into the BelraNia keys. It only runs when APP_PREF_FLAG
     * is 1, then sets it to 2, so it runs once. A flag of 0, meaning no old preferences exist,
     * skips it entirely.
     */
    private void migration()
    {
        // The old settings are read from their own named preferences file; APP_PREF_FLAG in that
        // file records whether they still need copying.
        SharedPreferences pref = getSharedPreferences(DDayPrefConf.APP_PREFERENCES_NAME, MODE_PRIVATE);
        int flag = pref.getInt(DDayPrefConf.APP_PREF_FLAG, 0);
        // 구버전 환경설정이 남아있으면 마이그레이션을 통해서 옮겨줘야함.
        if(flag == 1)
        {
            String getName = pref.getString(DDayPrefConf.APP_YOU_NAME, "");
            int getlove_year = pref.getInt(DDayPrefConf.APP_LOVE_YEAR, 0);
            int getlove_month = pref.getInt(DDayPrefConf.APP_LOVE_MONTH, 0);
            int getlove_day = pref.getInt(DDayPrefConf.APP_LOVE_DAY, 0);
            int getbr_year = pref.getInt(DDayPrefConf.APP_BR_YEAR, 0);
            int getbr_month = pref.getInt(DDayPrefConf.APP_BR_MONTH, 0);
            int getbr_day = pref.getInt(DDayPrefConf.APP_BR_DAY, 0);
            String getProfilePathch = pref.getString(DDayPrefConf.APP_PROFILE_PATCH, "");

            String oldMM = "";
            // Months and days below 10 get a leading zero, so with a four-digit year the saved
            // dates have eight digits: year 2015, month 3, day 7 becomes "20150307", and unset
            // values give "000".
            if(getlove_month <10)
            {
                oldMM = "0"+getlove_month;
            }else{
                oldMM = ""+getlove_month;
            }

            String oldDD = "";
            if(getlove_day <10)
            {
                oldDD = "0"+getlove_day;
            }else{
                oldDD = ""+getlove_day;
            }

            String oldBRMM = "";
            if(getbr_month <10)
            {
                oldBRMM = "0"+getbr_month;
            }else{
                oldBRMM = ""+getbr_month;
            }

            String oldBRDD = "";
            if(getbr_day <10)
            {
                oldBRDD = "0"+getbr_day;
            }else{
                oldBRDD = ""+getbr_day;
            }


            // 옛날 환경을 전부 뺑끼쳐야함.
            // 이름, 사겨온날, 생일, 포토

            BelraNia.prefs.save(DDayPrefConf.KEY_START_DAYS, ""+getlove_year+oldMM+oldDD);
            BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_BRDAY, ""+getbr_year+oldBRMM+oldBRDD);
            BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_IMAGE_PATH, ""+getProfilePathch);
            BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_NICK_NAME, ""+getName);

            // 날짜 기본값 설정 유무.
            SharedPreferences SystemPref = PreferenceManager.getDefaultSharedPreferences(this);
            BelraNia.prefs.save(DDayPrefConf.START_DAY_ZERO, SystemPref.getBoolean(DDayPrefConf.START_DAY_ZERO, false));

            // The old file stored these switches as ints; only 1 maps to true, and 0 or any other
            // value becomes false.
            if(pref.getInt(DDayPrefConf.KEY_NOTI_SET, 0) == 1)
            {
                BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, true);
            }else
            {
                BelraNia.prefs.save(DDayPrefConf.KEY_IS_DDAY_NOTI, false);
            }

            if(pref.getInt(DDayPrefConf.KEY_BRDAY_LUNAR_SET, 0) == 1)
            {
                BelraNia.prefs.save(DDayPrefConf.KEY_BRDAY_LUNAR, true);
            }else
            {
                BelraNia.prefs.save(DDayPrefConf.KEY_BRDAY_LUNAR, false);
            }

            // The flag is written only after every value is copied, so if the process stops before
            // this point the flag stays 1 and the copy runs again on the next launch.
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt(DDayPrefConf.APP_PREF_FLAG, 2);
            edit.apply();
        }
    }

    /**
     * Fetches the linked partner's name, profile image and connection date and saves them to
     * BelraNia.prefs.
     */
    private void getMyCoupleInfo()
    {
        // An unset id is read as 0 and sent as "0".
        int accountID = BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0);
        // 자동로그인을 거치지 않고 시작된 경우 서비스가 아직 없을 수 있음.
        if(mAppNetworkService == null)
        {
            ddayAppRestClient = new AppDefaultRestClient<>();
            mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);
        }
        Call<MyCoupleInfo> call = mAppNetworkService.postGetMyConnectCoupleInfo(
                String.valueOf(accountID));
        call.enqueue(new Callback<MyCoupleInfo>() {
            @Override
            public void onResponse(Call<MyCoupleInfo> call, Response<MyCoupleInfo> response) {
                // Non-2xx replies, non-OK results and network failures are all left unhandled, so
                // the stored couple values keep what they had before.
                if(response.isSuccessful())
                {
                    MyCoupleInfo getInfo = response.body();
                    if(getInfo.getResponse().equals(DDayPrefConf.API_RESULT_OK))
                    {
                        BelraNia.prefs.save(DDayPrefConf.KEY_MY_COUPLE_NAME, getInfo.getResult().getName());
                        BelraNia.prefs.save(DDayPrefConf.KEY_MY_COUPLE_PROFILE_IMG, getInfo.getResult().getUrlImageProfile());
                        BelraNia.prefs.save(DDayPrefConf.KEY_MY_COUPLE_CONNECT_DATE, getInfo.getResult().getRegDate());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyCoupleInfo> call, Throwable t) {

            }
        });

    }
}
