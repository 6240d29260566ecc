/*
 * Shows the couple's anniversary screen. It either renders the saved couple D-day (day count,
 * nickname, start date, photo and the next upcoming event) or shows a prompt to set one up.
 * onCreateView picks between these two states. Tapping either settings control raises settingFlag
 * before the settings activity opens, so onResume builds the layout again once the user returns.
 * Building the layout also starts or stops the notification service from a preference, can post
 * the D-day to the server, and re-registers alarms through MainActivity.
 */
package com.elrilin.love_day.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;
import com.elrilin.love_day.Activity.MyNotificationActivity;
import com.elrilin.love_day.Activity.SettingMyLoveDDayActivity;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Core.service.LoveDDayService;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.Network.Models.MyDDay;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainLoveDDayFragment extends Fragment {
    private ViewGroup rootView;
    private Context mContext = null;
    private Activity mActivity = null;
    @BindView(R.id.iv_user_profile_bg) ImageView iv_user_profile_bg;
    @BindView(R.id.tv_love_count) TextView tv_love_count;
    @BindView(R.id.tv_couple_name) TextView tv_couple_name;
    @BindView(R.id.tv_upcomming_dday_msg) TextView tv_upcomming_dday_msg;
    @BindView(R.id.tv_dday_date) TextView tv_dday_date;
    @BindView(R.id.rl_next_navi_menu) RelativeLayout rl_next_navi_menu;
    @BindView(R.id.rl_not_dday_info) RelativeLayout rl_not_dday_info;
    @BindView(R.id.rl_my_dday_base_layout) RelativeLayout rl_my_dday_base_layout;
    /**
     * The saved couple D-day read in initLayout. syncDDayInfo uses it later, so it must be set
     * before that call.
     */
    MyDDayModel myDDayModel;

    /**
     * Set to the current instance in each onCreateView. It is static, so it outlives the view and
     * is replaced when the fragment is created again.
     */
    public static MainLoveDDayFragment instent = null;
    /**
     * Raised only by the two settings click handlers. Cleared in initLayout only when a couple
     * D-day exists, so while none is saved every resume rebuilds the layout again.
     */
    private boolean settingFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept for preference and utility lookups, and the Activity for
        // starting intents and reaching MainActivity members. The cast to MainActivity assumes
        // that host.
        mContext = getActivity().getApplicationContext();
        mActivity = getActivity();
        instent = this;
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_love_dday, container, false);
        ButterKnife.bind(this, rootView);

        // A non-null couple D-day means the user is in a relationship. The bottom bar is hidden
        // and the full card is drawn. Otherwise the bar shows and only the set-up prompt is
        // visible. The two tracker screen names tell the states apart.
        if(MainActivity.mCommonUtil.getMyCoupleDDay(mContext) != null) {
            //사귀는 중
            ((MainActivity) mActivity).mBottomBar.setVisibility(View.GONE);

            initLayout();

            MainActivity.mTracker.setScreenName("메인화면 - 사용중");
            MainActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            //사귀고 있지 않음
            ((MainActivity) mActivity).mBottomBar.setVisibility(View.VISIBLE);

            rl_my_dday_base_layout.setVisibility(View.GONE);
            rl_not_dday_info.setVisibility(View.VISIBLE);

            MainActivity.mTracker.setScreenName("메인화면 - 비사용중");
            MainActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is set only after a settings screen was opened, so ordinary resumes skip this
        // recheck. The bottom bar is toggled again because the settings screen may have added or
        // removed the D-day.
        if(settingFlag) {
            if(MainActivity.mCommonUtil.getMyCoupleDDay(mContext) != null) {
                //사귀는 중
                ((MainActivity) mActivity).mBottomBar.setVisibility(View.GONE);
            } else {
                //사귀고 있지 않음
                ((MainActivity) mActivity).mBottomBar.setVisibility(View.VISIBLE);
            }

            initLayout();
        }
    }

    /**
     * Builds the D-day card from GlobalApplication.upcommingDay and the stored couple model. When
     * no model exists it falls back to the prompt layout.
     */
    private void initLayout() {
        rl_my_dday_base_layout.setVisibility(View.VISIBLE);
        rl_not_dday_info.setVisibility(View.GONE);

        if(GlobalApplication.upcommingDay != null) {
            // The event count is a string parsed to an int. "0" gives the "today is <title>"
            // message, and for example "3" with title T gives "3 days until T". A null count
            // leaves the message empty, and a null upcommingDay leaves the text as it was.
            String coupleMsg = "";
            if(GlobalApplication.upcommingDay.getEventCount() != null) {
                if(Integer.valueOf(GlobalApplication.upcommingDay.getEventCount()) == 0) {
                    coupleMsg = "오늘은 " + GlobalApplication.upcommingDay.getEventTitle() + " 입니다 :)";
                } else {
                    coupleMsg = GlobalApplication.upcommingDay.getEventCount() + "일 뒤에 " + GlobalApplication.upcommingDay.getEventTitle() + "이 있습니다!";
                }
            }

            tv_upcomming_dday_msg.setText(coupleMsg);
        }

        myDDayModel = MainActivity.mCommonUtil.getMyCoupleDDay(mContext);

        if(myDDayModel != null) {
            rl_not_dday_info.setVisibility(View.GONE);

            Intent intent = new Intent(mActivity, LoveDDayService.class);

            // The notification service runs only while the notification preference is true, which
            // defaults to false. Otherwise any running instance is stopped, so the service follows
            // the preference on each render.
            if(BelraNia.prefs.getBoolean(DDayPrefConf.KEY_IS_DDAY_NOTI, false)){
                mActivity.startService(intent);
            }else{
                mActivity.stopService(intent);
            }

            //서버 디데이 동기화 여부
            if(BelraNia.prefs.getBoolean(DDayPrefConf.KEY_DDAY_SERVER_SYNC, false)){
                syncDDayInfo();
            }

            ((MainActivity) mActivity).unRegisterAlarm();
            ((MainActivity) mActivity).registerAlarm();

            // For example, a couple D-day of 100 is shown as "100 Days".
            String myDDay = myDDayModel.getCoupleDDay() + " Days";
            tv_love_count.setText(myDDay);
            tv_couple_name.setText(myDDayModel.getCoupleNickname());
            tv_dday_date.setText(MainActivity.mCommonUtil.DateToInfoDateString(myDDayModel.getStartDate()));


            String coupleImgUrl = myDDayModel.getCoupleProfileImage();

            if (coupleImgUrl != null && !coupleImgUrl.contains("http")) {
                coupleImgUrl = "file://" + coupleImgUrl;
            }

            // The null check uses the getter rather than coupleImgUrl. A missing image loads the
            // bundled couple background. fit() defers the load until the ImageView has been
            // measured.
            if(myDDayModel.getCoupleProfileImage() != null) {
                Picasso.with(mActivity).load(coupleImgUrl).fit().placeholder(R.color.color_ffffff).error(R.drawable.couple_image_bg).error(R.color.colorAccent).centerCrop().into(iv_user_profile_bg);
            } else {
                Picasso.with(mActivity).load(R.drawable.couple_image_bg).fit().placeholder(R.drawable.couple_image_bg).error(R.drawable.couple_image_bg).centerCrop().into(iv_user_profile_bg);
            }

            // Coming back from settings with a D-day saved tells MainActivity the couple D-day
            // changed. The flag is reset so later resumes do not repeat this.
            if(settingFlag) {
                settingFlag = false;
                ((MainActivity) mActivity).updateCoupleDDay();
            }

        } else {
            rl_my_dday_base_layout.setVisibility(View.GONE);
            rl_not_dday_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes only the upcoming-event message, with the same count rule as initLayout. Any
     * exception, such as a null upcommingDay or a non-numeric count, is swallowed and the current
     * text is kept.
     */
    public void setMsg() {
        try {
            String coupleMsg;
            if(Integer.valueOf(GlobalApplication.upcommingDay.getEventCount()) == 0) {
                coupleMsg = "오늘은 " + GlobalApplication.upcommingDay.getEventTitle() + " 입니다 :)";
            } else {
                coupleMsg = GlobalApplication.upcommingDay.getEventCount() + "일 뒤에 " + GlobalApplication.upcommingDay.getEventTitle() + "이 있습니다!";
            }

            tv_upcomming_dday_msg.setText(coupleMsg);
        } catch(Exception e) {

        }

    }




    @OnClick(R.id.iv_setting_dday)
    public void settingLoveDDay() {
        // Marks that settings were opened so onResume re-renders with whatever the user saved.
        settingFlag = true;
        startActivity(new Intent(mActivity, SettingMyLoveDDayActivity.class));
    }

    /**
     * Three separate views share this handler, and each moves MainActivity to its next navigation
     * menu.
     */
    @OnClick({R.id.rl_upcomming_msg_layout, R.id.rl_next_navi_menu, R.id.tv_love_count})
    public void nextNaviMenu() {
        ((MainActivity) mActivity).setNextNaviMenu();
    }

    @OnClick(R.id.iv_mypage)
    public void naviMyPage() {
        ((MainActivity) mActivity).setMypagetNaviMenu();
    }

    @OnClick(R.id.iv_my_noti_center)
    public void myNotificationCenter() {
        startActivity(new Intent(mActivity, MyNotificationActivity.class));
    }

    @OnClick(R.id.rl_setting_love_dday_btn)
    public void addDDayBtn() {
        // Shares the settings flow with settingLoveDDay, but is reached from the set-up prompt
        // shown when no D-day exists.
        settingFlag = true;
        startActivity(new Intent(mActivity, SettingMyLoveDDayActivity.class));
    }

    /** 서버 디데이 동기화 정보 입력 **/
    private void syncDDayInfo(){
        // Defaults to 0 when no access ID is stored. It is sent as a string along with the start
        // date, nickname and a "Y" flag.
        final int accountID = BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0);

        AppDefaultRestClient<AppNetworkService> ddayAppRestClient = new AppDefaultRestClient<>();
        final AppNetworkService mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);

        Call<MyDDay> call = mAppNetworkService.postAddDDay(String.valueOf(accountID),
                myDDayModel.getStartDate(), myDDayModel.getCoupleNickname(), "Y");

        // The request runs asynchronously. Both outcomes only write a log line, so the screen
        // never waits on or reacts to the sync.
        call.enqueue(new Callback<MyDDay>() {
            @Override
            public void onResponse(Call<MyDDay> call, Response<MyDDay> response) {
                // Non-successful HTTP responses fall through without logging. Only a 2xx body's
                // response field is compared with API_RESULT_OK.
                if (response.isSuccessful()) {
                    MyDDay getResult = response.body();
                    if (getResult.getResponse().equals(DDayPrefConf.API_RESULT_OK)) {
                        CommonLogWriter.d("사귄날 정보 동기화 OK");
                    }else{
                        CommonLogWriter.d("사귄날 정보 동기화 FAIL");
                    }
                }
            }

            @Override
            public void onFailure(Call<MyDDay> call, Throwable t) {
                CommonLogWriter.d("사귄날 정보 동기화 FAIL");
            }
        });
    }

}
