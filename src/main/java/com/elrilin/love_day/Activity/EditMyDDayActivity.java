/*
 * Lets the user edit one of their saved anniversaries. onCreate fills the form from the record
 * left in GlobalApplication.editMyDDayTempData. The five feeling rows and the date picker then
 * update selectFeelingId and selectDateString. saveDDay checks the form and hands it to
 * modifyMyDDay, which posts it to the server. The date is picked in CommonDatePicker, which is
 * started under request code 1010 and read back in onActivityResult.
 */
package com.elrilin.love_day.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elrilin.love_day.Common.CommonDatePicker;
import com.elrilin.love_day.Common.CommonLoadingDialog;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Network.Models.CustomeDDay;
import com.elrilin.love_day.Network.Models.CustomeDDayResult;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMyDDayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_feeling_verygood)
    ImageView iv_feeling_verygood;
    @BindView(R.id.iv_feeling_good)
    ImageView iv_feeling_good;
    @BindView(R.id.iv_feeling_middle)
    ImageView iv_feeling_middle;
    @BindView(R.id.iv_feeling_low)
    ImageView iv_feeling_low;
    @BindView(R.id.iv_feeling_verylow)
    ImageView iv_feeling_verylow;

    @BindView(R.id.rl_feeling_verygood)
    RelativeLayout rl_feeling_verygood;
    @BindView(R.id.rl_feeling_good)
    RelativeLayout rl_feeling_good;
    @BindView(R.id.rl_feeling_middle)
    RelativeLayout rl_feeling_middle;
    @BindView(R.id.rl_feeling_low)
    RelativeLayout rl_feeling_low;
    @BindView(R.id.rl_feeling_verylow)
    RelativeLayout rl_feeling_verylow;

    @BindView((R.id.tv_select_date))
    TextView tv_select_date;
    @BindView(R.id.tv_dday_count)
    TextView tv_dday_count;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_memo)
    EditText et_memo;

    /**
     * Feeling code 1 to 5, from very low to very good, sent as a string on save; it starts as the
     * stored record's value.
     */
    private int selectFeelingId = 0;
    /**
     * Date string as stored on the record and as returned by the picker; saveDDay refuses to save
     * while it is null.
     */
    private String selectDateString = null;
    private CommonUtil mCommonUtil;
    private CommonLoadingDialog loadingDialog;
    /**
     * Record being edited; modifyMyDDay reuses its id and selectIntentDate its start day, while
     * the edited values travel in a separate CustomeDDayResult.
     */
    private CustomeDDayResult originalDDay;

    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;
    private AppNetworkService mAppNetworkService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right after this call, so they must already be set when
        // it returns.
        setContentView(R.layout.activity_add_my_dday);

        GlobalApplication application = (GlobalApplication)getApplication();
        // Records one screen view with Google Analytics each time the activity is created,
        // including re-creation after a configuration change.
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("내기념일 수정");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        this.mCommonUtil = new CommonUtil();
        loadingDialog = new CommonLoadingDialog(this, true);

        // Routes the five rows to onClick below; without these calls tapping a row would change
        // nothing.
        this.rl_feeling_verygood.setOnClickListener(this);
        this.rl_feeling_good.setOnClickListener(this);
        this.rl_feeling_low.setOnClickListener(this);
        this.rl_feeling_middle.setOnClickListener(this);
        this.rl_feeling_verylow.setOnClickListener(this);

        // Shared static handoff: the caller must store the record here before starting this
        // activity, or the getters below throw a NullPointerException.
        originalDDay = GlobalApplication.editMyDDayTempData;
        selectDateString = originalDDay.getStartDay();
        et_memo.setText(originalDDay.getMsg());
        et_title.setText(originalDDay.getTitle());
        // Integer.valueOf throws NumberFormatException if the stored feeling is not a decimal
        // integer.
        selectFeelingId = Integer.valueOf(originalDDay.getFeeling());
        tv_select_date.setText(mCommonUtil.DateToInfoDateString(originalDDay.getStartDay()));

        // A negative d_day picks the "until" message, which prints the days left without a sign,
        // and zero or more picks the "passed" one.
        if (mCommonUtil.d_day(selectDateString, this) < 0)
            tv_dday_count.setText("기념일까지 "+mCommonUtil.getCommonDDay(originalDDay.getStartDay(), this)+"일 남았어요.");
        else
            tv_dday_count.setText("기념일이 "+mCommonUtil.d_day(originalDDay.getStartDay(), this)+"일이 지났어요.");

        // Shows the check image for the stored feeling with the same mapping as onClick; for a
        // value outside 1 to 5 no case matches, the images keep their layout visibility and
        // selectFeelingId keeps the stored value.
        switch (selectFeelingId) {
            case 1:
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.VISIBLE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 1;
                break;
            case 2:
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.VISIBLE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 2;
                break;
            case 3:
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.VISIBLE);
                selectFeelingId = 3;
                break;
            case 4:
                iv_feeling_good.setVisibility(View.VISIBLE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 4;
                break;
            case 5:
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.VISIBLE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 5;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap makes exactly one check image visible, and the code sent on save follows it:
        // very low 1, low 2, middle 3, good 4, very good 5. Tapping the already selected row sets
        // the same state again.
        switch (v.getId()) {
            case R.id.rl_feeling_verylow :
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.VISIBLE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 1;
                break;
            case R.id.rl_feeling_low :
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.VISIBLE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 2;
                break;
            case R.id.rl_feeling_middle :
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.VISIBLE);
                selectFeelingId = 3;
                break;
            case R.id.rl_feeling_good :
                iv_feeling_good.setVisibility(View.VISIBLE);
                iv_feeling_verygood.setVisibility(View.GONE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 4;
                break;
            case R.id.rl_feeling_verygood :
                iv_feeling_good.setVisibility(View.GONE);
                iv_feeling_verygood.setVisibility(View.VISIBLE);
                iv_feeling_low.setVisibility(View.GONE);
                iv_feeling_verylow.setVisibility(View.GONE);
                iv_feeling_middle.setVisibility(View.GONE);
                selectFeelingId = 5;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back_btn)
    public void backBtn(){
        finish();
    }

    @OnClick(R.id.tv_select_date)
    public void selectDate(){
        selectIntentDate();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code passed by selectIntentDate; a match on either the request code
        // or the result code is accepted.
        if (requestCode == 1010 || resultCode==1010 ) {
            // A picker that returns no Intent leaves the previous date and count in place.
            if (data != null) {
                // getStringExtra returns null when the picker sends no select_date, and a null
                // date later makes saveDDay refuse to save.
                this.selectDateString = data.getStringExtra("select_date");
                tv_select_date.setText(mCommonUtil.DateToInfoDateString(this.selectDateString));
                // Recomputes the count for the new date with the same sign rule as onCreate.
                if (mCommonUtil.d_day(this.selectDateString, this) < 0)
                    tv_dday_count.setText("기념일까지 "+mCommonUtil.getCommonDDay(this.selectDateString, this)+"일 남았어요.");
                else
                tv_dday_count.setText("기념일이 "+mCommonUtil.d_day(this.selectDateString, this)+"일이 지났어요.");


            }

        }
    }

    /**
     * Opens the shared picker in its mydday mode, seeded with the record's stored start day rather
     * than selectDateString; its answer comes back to onActivityResult.
     */
    private void selectIntentDate(){
        Intent selectDataActivity = new Intent(this, CommonDatePicker.class);
        selectDataActivity.putExtra("type", "mydday");
        selectDataActivity.putExtra("value", originalDDay.getStartDay());
        startActivityForResult(selectDataActivity, 1010);
    }

    private void modifyMyDDay(CustomeDDayResult data){
        // Builds a new client and service on every save.
        ddayAppRestClient = new AppDefaultRestClient<AppNetworkService>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);
        // Shows the dialog before enqueueing; both callbacks dismiss it, so every outcome closes
        // it.
        loadingDialog.show();
        // Sends the record id, the user's access id from preferences (0 when none is stored), the
        // edited title, memo, start day and feeling code, and a fixed Y flag.
        Call<CustomeDDay> call = mAppNetworkService.postModifyMyCustomerDDay(
            originalDDay.getId(),
            String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0)),
            data.getTitle(),
            data.getMsg(),
            data.getStartDay(),
            data.getFeeling(),
            "Y"
        );
        // enqueue runs the request asynchronously, and the form stays on screen until a callback
        // fires.
        call.enqueue(new Callback<CustomeDDay>() {
            @Override
            public void onResponse(Call<CustomeDDay> call, Response<CustomeDDay> response) {
               // Only a successful status counts, and the response body is not read.
               if(response.isSuccessful()) {
                   Toast.makeText(EditMyDDayActivity.this, "기념일이 수정되었습니다.", Toast.LENGTH_SHORT).show();
                   finish();
               }
               else {
                   // A rejected reply logs its error body and status code, and the activity stays
                   // open so the user can try again.
                   CommonLogWriter.d("결과 실패 " + response.errorBody());
                   CommonLogWriter.d("결과 실패 " + response.code());
                   Toast.makeText(EditMyDDayActivity.this, "기념일을 수정하지 못하였습니다 잠시후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
               }
                // Reached from both branches, so the dialog closes whether or not the save
                // succeeded.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CustomeDDay> call, Throwable t) {
                // Called when no response was obtained or it could not be processed; the user sees
                // the same retry message as for a rejected reply.
                CommonLogWriter.d("오류 발생");
                t.printStackTrace();
                Toast.makeText(EditMyDDayActivity.this, "기념일을 수정하지 못하였습니다 잠시후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.iv_save_dday)
    public void saveDDay(){
        // Built up front but filled and sent only when all three checks pass.
        CustomeDDayResult setData = new CustomeDDayResult();
        // Emptiness is checked on the trimmed text, so whitespace-only text is refused.
        if (et_title.getText().toString().trim().length()==0)
            Toast.makeText(EditMyDDayActivity.this, "타이틀을 입력해주세요.", Toast.LENGTH_SHORT).show();
        else if (et_memo.getText().toString().trim().length()==0)
            Toast.makeText(EditMyDDayActivity.this, "간단하게 기억하실 메모를 입력해주세요.", Toast.LENGTH_SHORT).show();
        else if (this.selectDateString == null)Toast.makeText(EditMyDDayActivity.this, "날짜를 선택해주세요.", Toast.LENGTH_SHORT).show();
        else {
            // Checks run in the order title, memo, date, and only the first failure is reported.
            // The saved title and memo are the trimmed text, so leading and trailing whitespace is
            // dropped from the record.
            setData.setFeeling(String.valueOf(selectFeelingId));
            setData.setTitle(et_title.getText().toString().trim());
            setData.setMsg(et_memo.getText().toString().trim());
            setData.setStartDay(this.selectDateString);
            modifyMyDDay(setData);
        }
    }
}
