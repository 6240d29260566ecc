/*
 * Shows the settings screen: onCreate records a screen view with the application's analytics
 * tracker, then initLayout fills the bound views from stored preferences and attaches their
 * listeners. Each switch reads its key through BelraNia.prefs and writes the new value back when
 * toggled, while the logout and hide-old-D-day options can restart the app from AppStartManager on
 * a cleared task. Rows wired through @OnClick open other screens, help pages in
 * CommonWebViewActivity, or a single-choice dialog whose pick is saved as the widget click action.
 * The selectItem field carries the dialog's current choice from its list to its save button.
 */
package com.elrilin.love_day.Activity;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elrilin.love_day.Activity.setting.CustomNotification;
import com.elrilin.love_day.Activity.setting.DataManager;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.R;
import com.elrilin.love_day.View.switchbutton.SwitchButton;

import belrania.core.BelraNia;

/**
 * 세팅 Activity
 *
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.rl_service_feedback) RelativeLayout rl_service_feedback;
    @BindView(R.id.rl_service_notice) RelativeLayout rl_service_notice;
    @BindView(R.id.tv_version_text) TextView tv_version_text;
    @BindView(R.id.rl_reset_dday) RelativeLayout rl_reset_dday;
    @BindView(R.id.switch_is_zeroday) SwitchButton switch_is_zeroday;
    @BindView(R.id.switch_is_hide_old_dday) SwitchButton switch_is_hide_old_dday;
    @BindView(R.id.switch_is_boot_noti) SwitchButton switch_is_boot_noti;
    @BindView(R.id.rl_back_btn) RelativeLayout rl_back_btn;
    @BindView(R.id.switch_is_noti_push) SwitchButton switch_is_noti_push;
    @BindView(R.id.rl_logout) RelativeLayout rl_logout;
    @BindView(R.id.rl_service_faq) RelativeLayout rl_service_faq;
    @BindView(R.id.rl_option_3_layout) RelativeLayout rl_option_3_layout;

    /**
     * Created in onCreate before initLayout runs; initLayout and the logout handler both call it,
     * so it must be assigned first.
     */
    private CommonUtil mCommonUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // 핵심 유틸
        mCommonUtil = new CommonUtil();

        //화면 트랙킹
        GlobalApplication application = (GlobalApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("환경설정");
        // The screen name is set on the tracker before this send, so the hit is recorded under
        // that name.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // initLayout dereferences the @BindView fields, so they must already be bound when it
        // runs.
        initLayout();
    }


    /**
     * Layout 초기화 함수
     */
     private void initLayout(){

        // 로그인 상태라면 로그아웃 버튼 활성화
         if(mCommonUtil.isLogin()){
             rl_logout.setVisibility(View.VISIBLE);
         }else{
             rl_logout.setVisibility(View.GONE);
         }

         // 로그아웃 버튼 이벤트
         rl_logout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 AlertDialog.Builder ab = new AlertDialog.Builder(SettingsActivity.this);
                 ab.setTitle("안내");
                 ab.setMessage("로그아웃 하시면 모든정보가 삭제됩니다.\n로그아웃 하시겠어요?");
                 // Back or an outside tap cannot close the dialog; the user has to pick logout or
                 // cancel.
                 ab.setCancelable(false);
                 ab.setPositiveButton("로그아웃", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         Toast.makeText(SettingsActivity.this, "앱을 다시 시작합니다 :)", Toast.LENGTH_SHORT).show();
                         // Logout runs before the restart so the fresh start from AppStartManager
                         // sees the logged-out state.
                         mCommonUtil.logout();

                         Intent reStartActivity = new Intent(SettingsActivity.this, AppStartManager.class);
                         // NEW_TASK together with CLEAR_TASK empties the existing back stack, so
                         // the app comes back up from AppStartManager alone and no earlier screen
                         // stays reachable.
                         reStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                         reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                         startActivity(reStartActivity);
                         // Closes this screen as well, so it does not linger behind the restarted
                         // task.
                         finish();
                     }
                 }).setNegativeButton("취소", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         dialog.dismiss();
                     }
                 }).show();
             }
         });
         
         //앱버전표시, 새 버전이 있으면 업데이트 표시와 마켓 링크를 붙임
         int version_code = mCommonUtil.getAppVersionCode(this);
         // A lower installed code means a newer build exists; for example, installed 10 against a
         // constant of 12 shows the name, the constant version and "(업데이트)", and the label opens
         // the store page. Equal or higher codes give the plain label with no click action.
         if(version_code < GlobalApplication.APP_VERSION_CODE){
             tv_version_text.setText(mCommonUtil.getAppVersionName(this)+" / "+GlobalApplication.APP_VERSION+"(업데이트)");
             tv_version_text.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     Intent intent = new Intent(Intent.ACTION_VIEW);
                     // The market scheme with this app's own package name points the store at this
                     // app's listing.
                     intent.setData(Uri.parse("market://details?id="+getPackageName()));
                     startActivity(intent);
                 }
             });
         }else{
             tv_version_text.setText(mCommonUtil.getAppVersionName(this)+" / "+GlobalApplication.APP_VERSION);
         }

         //디데이 초기화하는 버튼
         rl_reset_dday.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 startActivity(new Intent(SettingsActivity.this, DataManager.class));
             }
         });

		// 날짜 0일부터 시작하는 버튼
        switch_is_zeroday.setChecked(BelraNia.prefs.getBoolean(DDayPrefConf.START_DAY_ZERO, false));
        // The listener is attached only after setChecked restores the stored state, so that
        // initial restore neither saves nor shows a toast; the same order is used for every switch
        // below.
        switch_is_zeroday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is saved at once, and both branches show the same notice because the
                // change only takes effect after a relaunch.
                BelraNia.prefs.save(DDayPrefConf.START_DAY_ZERO, isChecked);
                if(isChecked) Toast.makeText(SettingsActivity.this, "앱을 재실행 하시면 적용됩니다 :)", Toast.LENGTH_SHORT).show();
                else Toast.makeText(SettingsActivity.this, "앱을 재실행 하시면 적용됩니다 :)", Toast.LENGTH_SHORT).show();
            }
        });

        // 지나간 D-day 숨김기능
        switch_is_hide_old_dday.setChecked(BelraNia.prefs.getBoolean(DDayPrefConf.SETTING_HIDE_OLD_DDAY, false));
        switch_is_hide_old_dday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The preference is written before the dialog appears, so choosing "나중에" still
                // keeps the new value and it applies on the next start.
                BelraNia.prefs.save(DDayPrefConf.SETTING_HIDE_OLD_DDAY, isChecked);
                AlertDialog.Builder ab = new AlertDialog.Builder(SettingsActivity.this);
                ab.setTitle("안내");
                ab.setMessage("이옵션은 커플기념일만 해당됩니다.\n적용을 위해서 앱을 재시작할까요?");
                ab.setCancelable(false);
                ab.setPositiveButton("재시작", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(SettingsActivity.this, "앱을 다시 시작합니다 :)", Toast.LENGTH_SHORT).show();
                        Intent reStartActivity = new Intent(SettingsActivity.this, AppStartManager.class);
                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(reStartActivity);
                        finish();
                    }
                }).setNegativeButton("나중에", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });


        //부팅시 알림
        switch_is_boot_noti.setChecked(BelraNia.prefs.getBoolean(DDayPrefConf.SETTING_BOOT_NOTI, false));
        switch_is_boot_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Default is off when the key was never saved; this switch only persists the
                // value.
                BelraNia.prefs.save(DDayPrefConf.SETTING_BOOT_NOTI, isChecked);
            }
        });

        //디데이 푸쉬 설정
        switch_is_noti_push.setChecked(BelraNia.prefs.getBoolean(DDayPrefConf.SETTING_DDAY_NOTI_PUSH, true));
        // Unlike the other switches, this one defaults to on when the key was never saved.
        switch_is_noti_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BelraNia.prefs.save(DDayPrefConf.SETTING_DDAY_NOTI_PUSH, isChecked);
            }
        });

        // 뒤로가기 버튼
        rl_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.rl_test_center)
    public void labSetting(){
        startActivity(new Intent(this, LabSettingActivity.class));
    }

    @OnClick(R.id.rl_option_2_layout)
    public void notiCustomBtn(){
        startActivity(new Intent(this, CustomNotification.class));
    }

    @OnClick(R.id.rl_service_feedback)
    public void helpCenter(){
        Intent startWebview = new Intent(this, CommonWebViewActivity.class);
        startWebview.putExtra("url", DDayPrefConf.URL_HELP_CENTER_QNA);
        startWebview.putExtra("title", "문의하기");
        startActivity(startWebview);
    }

    @OnClick(R.id.rl_service_faq)
    public void helpCenterFAQ(){
        Intent startWebview = new Intent(this, CommonWebViewActivity.class);
        startWebview.putExtra("url", DDayPrefConf.URL_HELP_CENTER_FAQ);
        startWebview.putExtra("title", "자주하는질문");
        startActivity(startWebview);
    }

    @OnClick(R.id.rl_service_notice)
    public void helpCenterNOTICE(){
        Intent startWebview = new Intent(this, CommonWebViewActivity.class);
        startWebview.putExtra("url", DDayPrefConf.URL_HELP_CENTER_NOTICE);
        startWebview.putExtra("title", "공지사항");
        startActivity(startWebview);
    }

    @OnClick(R.id.rl_option_3_layout)
    public void clickWidgetAction(){
        DialogSelectOption();
    }

    /**
     * Shared between the dialog's list listener and its save button; it holds the index into items
     * of the current choice.
     */
    int selectItem = 0;

    //팝업창 띄우는 함수
    private void DialogSelectOption(){

        // Falls back to 0, the first item, when nothing is stored; the value is used directly as
        // the checked index into items.
        int defaultId = BelraNia.prefs.getInt(DDayPrefConf.PREF_WIDGET_CLICK_ACTION, 0);
        // 선택을 바꾸지 않고 저장해도 기존 값이 유지되도록 함
        selectItem = defaultId;

        // The stored preference is the position in this array, so reordering the entries would
        // change the meaning of values already saved.
        final String[] items = {"기본설정", "앱실행", "환경설정", "카카오톡", "라인"};

        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("선택하세요.");
        ab.setSingleChoiceItems(items, defaultId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // For example, tapping the third entry gives whichButton 2; the toast names
                // items[2] and selectItem becomes 2, but nothing is stored until save is pressed.
                Toast.makeText(SettingsActivity.this, "위젯을 터치하면 "+items[whichButton]+" 이 실행되는 옵션입니다.", Toast.LENGTH_SHORT).show();
                selectItem = whichButton;
            }})
            .setPositiveButton("저장", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Toast.makeText(SettingsActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                    // Writes the index last tapped, or the stored one if the user pressed save
                    // without changing anything.
                    BelraNia.prefs.save(DDayPrefConf.PREF_WIDGET_CLICK_ACTION, selectItem);
                    // Sends the standard widget-update action so widget providers that receive it
                    // can refresh with the new click action.
                    sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
                }
            })
            .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                // Cancel writes nothing; any index left in selectItem is overwritten the next time
                // the dialog opens.
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    /* User clicked Cancel */
                }
            });
        ab.show();
    }
}
