/*
 * Settings screen listing data actions: diary reset, shared D-day reset, start-date reset and
 * couple disconnect. onCreate wires each row's click listener, then sets row visibility from the
 * stored couple D-day and from login state. Start-date reset works on the device: it stops
 * LoveDDayService, cancels the Alarm broadcast and clears the date through CommonUtil. It then
 * relaunches AppStartManager in a fresh task. Disconnect goes through the server in unConnect and
 * relaunches the same way only when the server answers OK. Start-date reset and disconnect each
 * sit behind a dialog that only its buttons can close.
 */
package com.elrilin.love_day.Activity.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.Alarm;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Core.service.LoveDDayService;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.Network.Models.CommonMsgResult;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Response;

public class DataManager extends BaseActivity {

    @BindView(R.id.rl_reset_diary) RelativeLayout rl_reset_diary;
    @BindView(R.id.rl_reset_mydday) RelativeLayout rl_reset_mydday;
    @BindView(R.id.rl_reset_dday) RelativeLayout rl_reset_dday;
    @BindView(R.id.rl_back_btn) RelativeLayout rl_back_btn;
    @BindView(R.id.rl_unconnect_btn) RelativeLayout rl_unconnect_btn;


    /**
     * Created in onCreate and reused by the visibility check and the start-date reset.
     */
    private CommonUtil mCommonUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_data_manager);
        mCommonUtil = new CommonUtil();

        GlobalApplication application = (GlobalApplication)getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("환경설정 - 데이터매니저");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // 1. 다이어리 전체 삭제
        rl_reset_diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 알람창
                AlertDialog.Builder ab = new AlertDialog.Builder(DataManager.this);
                ab.setTitle("안내");
                ab.setMessage("차후 제공예정입니다.");
                // With setCancelable(false), back presses and outside taps cannot close the
                // dialog; only its button can.
                ab.setCancelable(false);
                ab.setNegativeButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();

            }
        });

        // 2. 공통 디데이 삭제
        rl_reset_mydday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 알람창
                AlertDialog.Builder ab = new AlertDialog.Builder(DataManager.this);
                ab.setTitle("안내");
                ab.setMessage("차후 제공예정입니다.");
                ab.setCancelable(false);
                ab.setNegativeButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();

            }
        });

        // 3. 사귄날초기화
        MyDDayModel getMyDDay =  mCommonUtil.getMyCoupleDDay(this);
        // A null model means no start date is stored, so there is nothing to reset and the row is
        // hidden.
        if(getMyDDay == null){
            rl_reset_dday.setVisibility(View.GONE); // 디데이 초기화 버튼 안나오게
        }

        else{
            rl_reset_dday.setVisibility(View.VISIBLE);
            // Here a stored couple number shows the disconnect row, but the login check below runs
            // afterwards and sets that row's final visibility.
            if(getMyDDay.getCoupleNumber() != null){
                rl_unconnect_btn.setVisibility(View.VISIBLE);
            }
            else{
                rl_unconnect_btn.setVisibility(View.GONE);
            }
        }

        // Runs after the couple check and sets these three rows from login state alone. For
        // example, a logged-in user with no couple number still sees the disconnect row, and a
        // logged-out user does not see it even when a couple number exists. rl_reset_dday keeps
        // the visibility set by the couple check.
        if(mCommonUtil.isLogin()){
            rl_unconnect_btn.setVisibility(View.VISIBLE);
            rl_reset_mydday.setVisibility(View.VISIBLE);
            rl_reset_diary.setVisibility(View.VISIBLE);
        }
        else{
            rl_unconnect_btn.setVisibility(View.GONE);
            rl_reset_mydday.setVisibility(View.GONE);
            rl_reset_diary.setVisibility(View.GONE);
        }

        // 4. 연결끊기
        rl_unconnect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 알람창
                AlertDialog.Builder ab = new AlertDialog.Builder(DataManager.this);
                ab.setTitle("경고");
                ab.setMessage("커플관계를 끊을경우 그동안 함께 작성한 다이어리가 모두 삭제됩니다.\n정말 끊으시겠어요?\n(본인이 작성한 다이어리는 유지됩니다)");
                ab.setCancelable(false);
                // The positive button only starts the server call; the screen stays open until the
                // response arrives.
                ab.setPositiveButton("연결끊기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        unConnect();

                    }
                });
                ab.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel 버튼 클릭시
                        dialog.dismiss();
                    }
                }).show();

            }
        });

        rl_reset_dday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 알람창
                AlertDialog.Builder ab = new AlertDialog.Builder(DataManager.this);
                ab.setTitle("경고");
                ab.setMessage("사귄날을 초기화 할까요?\n(초기화시 앱이 재실행됩니다.)");
                ab.setCancelable(false);
                ab.setPositiveButton("초기화", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 알람 중단
                        Intent intent = new Intent(DataManager.this, LoveDDayService.class);
                        // The service and the alarm are both shut down before the date is cleared,
                        // so neither keeps running on the old value before the relaunch.
                        stopService(intent);

                        CommonLogWriter.d("알람 서비스 해제");
                        // 알람 취소 부분
                        Intent unRegAlarmIntent = new Intent(DataManager.this, Alarm.class);
                        // Cancel matches only if the intent's target class and request code equal
                        // those used when the alarm was set; extras are not compared.
                        PendingIntent sender = PendingIntent.getBroadcast(DataManager.this, DDayPrefConf.ALARM_REQUEST_CODE, unRegAlarmIntent, 0);
                        AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        mAlarmManager.cancel(sender);

                        // 사귄날 초기화
                        mCommonUtil.resetLoveDDAy();

                        Toast.makeText(DataManager.this,"앱을 다시 시작합니다 :)",Toast.LENGTH_SHORT).show();
                        Intent reStartActivity = new Intent(DataManager.this, AppStartManager.class);
                        // NEW_TASK together with CLEAR_TASK empties the current task before
                        // AppStartManager starts, so no earlier screen stays on the back stack;
                        // finish then ends this activity as well.
                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(reStartActivity);
                        finish();
                    }
                });
                ab.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel 버튼 클릭시
                        dialog.dismiss();
                    }
                }).show();

            }
        });


        // The back row only finishes this activity, with no data change.
        rl_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Asks the server to delete the couple connection for the stored account and relaunches the
     * app when the server confirms. The request is asynchronous via Retrofit's enqueue, and on
     * Android its callbacks run on the main thread. That is why the toasts and startActivity below
     * can touch the UI directly.
     */
    private void unConnect() {
        // 서버에 커플 끊기 네트워크 처리
        AppDefaultRestClient<AppNetworkService> ddayAppRestClient = new AppDefaultRestClient<>();
        AppNetworkService mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);

        // Falls back to 0 when no account id is stored, and that 0 is still sent as the id.
        int accountID =  BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID,0);

        Call<CommonMsgResult> call= mAppNetworkService.postDeleteConnectCouple(String.valueOf(accountID));
        call.enqueue(new retrofit2.Callback<CommonMsgResult>() {
            @Override
            public void onResponse(Call<CommonMsgResult> call, Response<CommonMsgResult> response) {

                // Only a successful HTTP status is examined; the body's response field then
                // decides between relaunching and showing the server's message.
                if (response.isSuccessful()) {
                    CommonMsgResult getResult = response.body();

                    // Any value other than DDayPrefConf.API_RESULT_OK counts as a refusal, whose
                    // text comes from getResult_msg.
                    if(getResult.getResponse().equals(DDayPrefConf.API_RESULT_OK)){
                        // 연결 해제 성공시 앱 재시작
                        Toast.makeText(DataManager.this,"앱을 다시 시작합니다 :)",Toast.LENGTH_SHORT).show();
                        // Same fresh-task relaunch as the start-date reset, so the app starts over
                        // after the server has removed the connection.
                        Intent reStartActivity = new Intent(DataManager.this, AppStartManager.class);
                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(reStartActivity);
                        finish();

                    }
                    else{
                        Toast.makeText(DataManager.this, getResult.getResult_msg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonMsgResult> call, Throwable t)
            {
                // onFailure covers errors where no usable response was produced, such as no
                // network; the user gets a generic retry message and stays on this screen.
                Toast.makeText(DataManager.this, "일시적인 오류가 발생하였습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
