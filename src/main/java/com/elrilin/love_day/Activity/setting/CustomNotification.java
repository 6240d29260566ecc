/*
 * Lets the user edit the title, leading text and trailing text of the D-day notification, with a
 * preview that updates as they type. onCreate loads saved values from BelraNia.prefs. Where a
 * value was never saved, it falls back to text built from the couple nickname when a couple D-day
 * exists, or to fixed text otherwise. It then fills the editors and preview and attaches one
 * TextWatcher per editor. The watchers and saveBtn share the three text fields, so the preview and
 * the saved values come from the same state. Nothing is written until saveBtn stores all three
 * values and starts LoveDDayService again; backBtn closes the screen without saving.
 */
package com.elrilin.love_day.Activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Core.service.LoveDDayService;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;

public class CustomNotification extends BaseActivity {

    /**
     * These bound views are assigned directly by CustomNotification_ViewBinding from the same
     * package, so they must not become private.
     */
    @BindView(R.id.tv_noti_ex_subtitle) TextView tv_noti_ex_subtitle;

    @BindView(R.id.tv_noti_ex_title) TextView tv_noti_ex_title;

    @BindView(R.id.tv_ex_view_dday_count) TextView tv_ex_view_dday_count;

    @BindView(R.id.et_noti_title) EditText et_noti_title;

    @BindView(R.id.et_noti_end_text) EditText et_noti_end_text;

    @BindView(R.id.et_noti_start_text) EditText et_noti_start_text;

    /**
     * These initial values are replaced in onCreate before any view reads them.
     */
    String startText =  "꽁냥이랑";
    String endText =  "일동안 사랑중";

    String notiTitle = "꽁냥이";
    /**
     * Held as text because it is only concatenated into the preview; it is set once in onCreate
     * and no watcher changes it.
     */
    String ddayCount = "999";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_custom_setting);

        GlobalApplication application = (GlobalApplication)getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("환경설정 - 알림바꾸미기");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        CommonUtil mCommonUtil = new CommonUtil();

        // A null model means no couple D-day is stored, which selects the fixed fallback texts
        // below and a preview count of 999.
        MyDDayModel getMyDDay =  mCommonUtil.getMyCoupleDDay(this);
        if (getMyDDay != null) {
            // A saved value always wins; the nickname-based text is only the default for a key
            // that was never saved.
            notiTitle = BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_TITLE,getMyDDay.getCoupleNickname());
            startText =  BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_START_TEXT,getMyDDay.getCoupleNickname()+"이랑 ");
            ddayCount =  String.valueOf(getMyDDay.getCoupleDDay());
        }
        else{
            notiTitle =  BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_TITLE,"여봉♥");
            startText =  BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_START_TEXT,"여봉♥ 이랑");
            ddayCount = "999";
        }

        // The trailing text does not depend on the couple model, so it is read once for both
        // branches.
        endText =  BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_END_TEXT,"일째 사랑중♥ ");


        // The editors are filled before the watchers are attached at the end of onCreate, so these
        // calls do not trigger the watchers' preview rebuilds.
        et_noti_end_text.setText(endText);
        et_noti_start_text.setText(startText);
        et_noti_title.setText(notiTitle);

        // The subtitle joins start text, count and end text with no separator, and the empty
        // strings add nothing: start "A " with count 100 and end "B" shows "A 100B".
        tv_noti_ex_subtitle.setText(startText+""+ddayCount+""+endText);
        tv_noti_ex_title.setText(notiTitle);
        tv_ex_view_dday_count.setText(ddayCount);


        TextWatcher etNotiTitleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Updating the field here keeps saveBtn in step with what is typed, so no
                // afterTextChanged handling is needed.
                notiTitle = charSequence.toString();
                tv_noti_ex_title.setText(notiTitle);
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        };

        TextWatcher etNotiStartTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                startText = charSequence.toString();
                // Rebuilt from the new start text plus the current endText field, so earlier edits
                // to the end text are kept in the preview.
                String subtitle = charSequence.toString()+""+ddayCount+""+endText;
                tv_noti_ex_subtitle.setText(subtitle);

            }

            @Override
            public void afterTextChanged(Editable editable) { }
        };

        TextWatcher etNotiEndTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                endText = charSequence.toString();
                // Mirror of the start watcher: it uses the latest startText field together with
                // the new end text.
                String subtitle = startText+""+ddayCount+""+charSequence.toString();
                tv_noti_ex_subtitle.setText(subtitle);

            }

            @Override
            public void afterTextChanged(Editable editable) { }
        };

        et_noti_title.addTextChangedListener(etNotiTitleWatcher);
        et_noti_end_text.addTextChangedListener(etNotiEndTextWatcher);
        et_noti_start_text.addTextChangedListener(etNotiStartTextWatcher);

    }

    @OnClick(R.id.iv_back_btn) public void backBtn(){
        finish();
    }

    @OnClick(R.id.iv_save_dday) public void saveBtn(){
        // All three fields are saved as they currently stand, even if an editor was cleared.
        BelraNia.prefs.save(DDayPrefConf.SETTING_NOTI_CUSTOM_START_TEXT,startText);
        BelraNia.prefs.save(DDayPrefConf.SETTING_NOTI_CUSTOM_END_TEXT,endText);
        BelraNia.prefs.save(DDayPrefConf.SETTING_NOTI_CUSTOM_TITLE,notiTitle);
        // 변경 적용을 위한 알림바 서비스 다시시작
        Intent intent = new Intent(this, LoveDDayService.class);
        // Starting the service again applies the new text, as the comment above says; finish then
        // closes this screen.
        startService(intent);
        finish();
    }

}
