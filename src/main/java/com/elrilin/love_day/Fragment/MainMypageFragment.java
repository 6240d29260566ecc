/*
 * Shows the user's my-page screen, choosing between a logged-in layout and a bare login prompt.
 * onCreateView inflates and binds the views, then calls initLayout or notLogin. initLayout fills
 * the profile name, avatar, background and join-day text from the locally stored profile, and
 * shows either a couple panel or a connect prompt. It also sets accountID and mAppNetworkService,
 * which connectBtn needs later. The connect flow is connectMyCouple (open the popup and hide the
 * host's bottom bar), then connectBtn (post both IDs and, on a CONNECT result, relaunch
 * AppStartManager in a cleared task), with connectCancelBtn closing the popup.
 */
package com.elrilin.love_day.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.elrilin.love_day.Activity.SettingsActivity;
import com.elrilin.love_day.Activity.WelcomeToLoginActivity;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CircleTransformation;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.Network.Models.CommonMsgResult;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Assumes its host activity is MainActivity: several handlers cast mActivity to it, use its
 * mBottomBar, and use its static loadingDialog and mCommonUtil.
 */
public class MainMypageFragment extends Fragment {
    /**
     * Every view field is filled by ButterKnife.bind in onCreateView, so no code may touch them
     * before that call.
     */
    @BindView(R.id.rl_not_login) RelativeLayout      rl_not_login;
    /**
     * Public so other code can set the counts; nothing in this class writes these two views.
     */
    @BindView(R.id.tv_my_dday_count) public TextView tv_my_dday_count;
    @BindView(R.id.tv_my_diary_count) public TextView  tv_my_diary_count;
    @BindView(R.id.iv_user_profile_image) ImageView  iv_user_profile_image;
    @BindView(R.id.tv_user_name) TextView        tv_user_name;
    @BindView(R.id.tv_join_dday) TextView        tv_join_dday;
    @BindView(R.id.rl_connect_couple_btn) RelativeLayout        rl_connect_couple_btn;
    @BindView(R.id.rl_not_connect_couple) RelativeLayout        rl_not_connect_couple;
    @BindView(R.id.rl_connect_couple_info) RelativeLayout        rl_connect_couple_info;
    /**
     * Connect popup: shown by connectMyCouple, hidden by connectCancelBtn or by a request whose
     * API response is OK.
     */
    @BindView(R.id.rl_connect_popup) RelativeLayout        rl_connect_popup;
    @BindView(R.id.tv_my_auth_number) TextView tv_my_auth_number;
    @BindView(R.id.et_couple_number) EditText        et_couple_number;
    @BindView(R.id.iv_backgrount_top) ImageView iv_backgrount_top;
    @BindView(R.id.iv_my_couple_image) ImageView iv_my_couple_image;
    @BindView(R.id.tv_couple_name) TextView tv_couple_name;
    @BindView(R.id.tv_connect_time) TextView tv_connect_time;
    @BindView(R.id.iv_my_profile_image) ImageView iv_my_profile_image;
    @BindView(R.id.tv_my_profile_name) TextView tv_my_profile_name;

    /**
     * Both are set in onCreateView. The application context serves Picasso and resource lookups;
     * mActivity serves intents, toasts, dialogs and MainActivity casts.
     */
    private Context                  mContext = null;
    private Activity               mActivity = null;
    /**
     * Profile snapshot from CommonUtil.getMyProfile, read in initLayout and read again on each
     * connectMyCouple click.
     */
    private MyDDayModel getMyInfo;
    /**
     * Static handle to the most recently created instance, reassigned on every onCreateView and
     * never cleared here.
     */
    public static MainMypageFragment instent = null;
    private ViewGroup rootView;

    /**
     * Only set on the logged-in path, and 0 when the preference key is absent.
     */
    int accountID;
    /**
     * The client and service are created only in initLayout, so they stay null when the user is
     * not logged in.
     */
    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;
    AppNetworkService mAppNetworkService;
    private CommonUtil mCommonUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        mActivity = getActivity();
        instent = this;

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_mypage, container, false);
        // Binding must come before initLayout or notLogin, since both change visibility of bound
        // views.
        ButterKnife.bind(this, rootView);
        // 공통 유틸 객체 생성
        mCommonUtil = new CommonUtil();
        // The login check goes through MainActivity's static CommonUtil, not the instance created
        // just above.
        if (MainActivity.mCommonUtil.isLogin()) {
            initLayout();
        } else {
            notLogin();
        }
        return rootView;
    }

    /**
    * 로그인 된 상태의 레이아웃 및 초기설정
    * */
    private void initLayout() {
        // Reads the stored account id, falling back to 0 when none is saved.
        accountID = BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0);
        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);
        rl_not_login.setVisibility(View.GONE);
        getMyInfo = mCommonUtil.getMyProfile(mActivity);
        // The couple panel appears only when a profile exists and carries a couple number. In
        // every other case, the connect prompt is shown and setupCoupleInfo is skipped.
        if(getMyInfo != null && getMyInfo.getCoupleNumber() != null){
            rl_not_connect_couple.setVisibility(View.GONE);
            rl_connect_couple_info.setVisibility(View.VISIBLE);
            setupCoupleInfo();
        }else{
            rl_not_connect_couple.setVisibility(View.VISIBLE);
            rl_connect_couple_info.setVisibility(View.GONE);
        }

        tv_user_name.setText(getMyInfo.getMyProfileName());
        // The avatar is resized to a square of this pixel size, center-cropped, then clipped to a
        // circle. Placeholder and error share one colour, so a failed load looks like a load still
        // in progress.
        int avatarSize = mContext.getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size_65);
        Picasso.with(mContext)
                .load(getMyInfo.getMyProfileImage())
                .placeholder(R.color.img_loding_placeholder)
                .error(R.color.img_loding_placeholder)
                .resize(avatarSize, avatarSize)
                .centerCrop()
                .transform(new CircleTransformation())
                .into(iv_user_profile_image);
        // fit() scales the background to the ImageView's measured size, so Picasso waits until the
        // view has been laid out.
        Picasso.with(mContext)
                .load(R.drawable.login_couple_bg)
                .placeholder(R.color.img_loding_placeholder)
                .error(R.color.img_loding_placeholder)
                .centerCrop()
                .fit()
                .into(iv_backgrount_top);
        // Dashes are stripped from the formatted registration date to make a digits-only date
        // string, the form passed to d_day.
        String convertDate = mCommonUtil.getTimestampToDateString(getMyInfo.getMyProfileRegdate()).replace("-", "");
        // The day count from d_day is prefixed to a fixed message about how many days the user has
        // been with the app.
        tv_join_dday.setText(mCommonUtil.d_day(convertDate, mActivity)+"일동안 너와나디데이와 함께하고 있어요.");
    }

    /**
    * 커플계정 연결 후 정보 보여줌
    * */
    private void setupCoupleInfo() {
        // The connect timestamp is turned into a digits-only date the same way as in initLayout,
        // formatted by DateToInfoDateString, and followed by a word meaning "connected".
        tv_connect_time.setText(mCommonUtil.DateToInfoDateString(mCommonUtil.getTimestampToDateString(getMyInfo.getMyCoupleConnectDate()).replace("-", ""))+" 연결됨");
        tv_couple_name.setText(getMyInfo.getMyCoupleName());
        tv_my_profile_name.setText(getMyInfo.getMyProfileName());
        int avatarSize = mContext.getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size_65);
        Picasso.with(mContext)
                .load(getMyInfo.getMyCoupleImage())
                .placeholder(R.color.img_loding_placeholder)
                .error(R.color.img_loding_placeholder)
                .resize(avatarSize, avatarSize)
                .centerCrop()
                .transform(new CircleTransformation())
                .into(iv_my_couple_image);
        // The user's own avatar appears again inside the couple panel, sized and clipped the same
        // way as the couple avatar.
        Picasso.with(mContext)
        .load(getMyInfo.getMyProfileImage())
                .placeholder(R.color.img_loding_placeholder)
                .error(R.color.img_loding_placeholder)
                .resize(avatarSize, avatarSize)
                .centerCrop()
                .transform(new CircleTransformation())
                .into(iv_my_profile_image);
    }

    /**
     * 로그인 무시하고 넘어감
     * 로그인 뷰 보여줌
     * */
    private void notLogin() {
        // Only the login panel is revealed. accountID, the network service and getMyInfo stay
        // unset, so profile and couple views keep their layout defaults.
        rl_not_login.setVisibility(View.VISIBLE);
    }


    /**
    * 환경설정 화면 이동
    * */
    @OnClick({R.id.iv_setting_btn, R.id.iv_setting_btn2})
    public void clickSetting() {
        // Bound to both settings icons, so either one opens the same screen.
        Intent settingIntent = new Intent(mActivity, SettingsActivity.class);
        startActivity(settingIntent);
    }

    /**
     * 로그인 화면 이동
     * */
    @OnClick(R.id.rl_login_btn)
    public void loginBtn() {
        // Starts the login flow on top of the current activity without finishing it.
        startActivity(new Intent(mActivity, WelcomeToLoginActivity.class));
    }

    /**
     * 내 디데이 리스트 이동
     * */
    @OnClick(R.id.rl_my_dday_btn)
    public void goMyDDayBtn() {
        ((MainActivity)mActivity).setMyDDayNaviMenu();
    }

    /**
     * 내 추억 이동
     * */
    @OnClick(R.id.rl_my_diary_btn)
    public void goMyDiaryBtn() {
        ((MainActivity)mActivity).setMyDiaryNaviMenu();
    }

    /**
     * 커플등록 버튼 팝업 오픈
     * */
    @OnClick(R.id.rl_connect_couple_btn)
    public void connectMyCouple() {
        // Re-reads the stored profile on every click, overwriting the shared getMyInfo that
        // setupCoupleInfo also reads.
        getMyInfo = mCommonUtil.getMyProfile(mActivity);
        // The user's own number must be present to fill the popup. Without it, a toast asks the
        // user to restart the app and the popup stays hidden.
        if(getMyInfo.getMyNumber() != null){
            tv_my_auth_number.setText(getMyInfo.getMyNumber());
            ((MainActivity)mActivity).mBottomBar.setVisibility(View.GONE);
            // The bottom bar is hidden first so the popup overlay covers the screen uncontested.
            rl_connect_popup.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(mActivity,"일시적인 오류가 발생하였습니다. 앱을 다시 실행해주세요ㅠㅠ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 팝업 - 커플 계정 연결 요청
     * */
    @OnClick(R.id.btn_connect)
    public void connectBtn() {
        // Trimming makes whitespace-only input count as empty, so it triggers the prompt instead
        // of a request.
        String youCoupleId    = et_couple_number.getText().toString().trim();
        if (youCoupleId.length() == 0) {
            Toast.makeText(mActivity, "상대방의 아이디를 입력해주세요.", Toast.LENGTH_SHORT).show();
        }else{
            // The loading dialog opened here is dismissed at the end of onResponse or in
            // onFailure.
            MainActivity.loadingDialog.show();
            // Sends the user's own accountID as a string together with the partner ID that was
            // typed in.
            Call<CommonMsgResult> call = mAppNetworkService.postAddConnectCouple(String.valueOf(accountID), youCoupleId);
            // enqueue runs the request asynchronously. Retrofit on Android delivers callbacks on
            // the main thread, so these toasts and visibility changes run on the UI thread.
            call.enqueue(new Callback<CommonMsgResult>() {
                @Override
                public void onResponse(Call<CommonMsgResult> call, Response<CommonMsgResult> response) {
                    // Two checks are made: the HTTP status must be 2xx, then the body's response
                    // field must equal API_RESULT_OK. The server's message is shown in both the OK
                    // and the non-OK case.
                    if (response.isSuccessful()) {
                        CommonMsgResult result = response.body();
                        if (result.getResponse().equals(DDayPrefConf.API_RESULT_OK)) {
                            Toast.makeText(mActivity, result.getResult_msg(), Toast.LENGTH_SHORT).show();
                            ((MainActivity)mActivity).mBottomBar.setVisibility(View.VISIBLE);
                            rl_connect_popup.setVisibility(View.GONE);
                            // Only a CONNECT result triggers the restart dialog. Any other OK
                            // result just closes the popup after showing the server message.
                            if(result.getResult() != null && result.getResult().equals("CONNECT")){
                                AlertDialog.Builder ab = new AlertDialog.Builder(mActivity);
                                ab.setTitle("축하합니다!");
                                ab.setMessage("커플연결이 완료되었습니다!\n반영을 위해 앱을 재실행합니다.");
                                // Not cancelable, so the user can leave only through the confirm
                                // button, which restarts the app.
                                ab.setCancelable(false);
                                ab.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Toast.makeText(mActivity, "앱을 다시 시작합니다 :)", Toast.LENGTH_SHORT).show();
                                        // NEW_TASK together with CLEAR_TASK wipes the current
                                        // task. AppStartManager therefore starts fresh and the app
                                        // reloads state with the couple data.
                                        Intent reStartActivity = new Intent(mActivity, AppStartManager.class);
                                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        reStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(reStartActivity);
                                    }
                                }).show();
                            }
                        } else {
                            Toast.makeText(mActivity, result.getResult_msg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Non-2xx HTTP status: a generic retry message is shown instead of any
                        // server text.
                        Toast.makeText(mActivity, "오류가 발생하였습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                    }
                    MainActivity.loadingDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonMsgResult> call, Throwable t) {
                    // Network or conversion failure: the dialog is dismissed and the same generic
                    // retry message is shown.
                    MainActivity.loadingDialog.dismiss();
                    Toast.makeText(mActivity, "오류가 발생하였습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * 팝업 - 연결 팝업 닫기
     * */
    @OnClick({R.id.btn_cancel, R.id.btn_popup_close})
    public void connectCancelBtn() {
        // Reverses connectMyCouple's visibility changes; text typed into et_couple_number is kept
        // for the next opening.
        rl_connect_popup.setVisibility(View.GONE);
        ((MainActivity)mActivity).mBottomBar.setVisibility(View.VISIBLE);
    }
}
