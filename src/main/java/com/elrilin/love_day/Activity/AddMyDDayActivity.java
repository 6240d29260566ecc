/*
 * Collects a new D-day's inputs on one screen and posts them. onCreate wires the five feeling
 * rows, the date picker launch and the save button. The picker's reply arrives in
 * onActivityResult, which stores selectDateString and shows the count toward or since that date.
 * saveDDay checks the fields in order and hands off to addMyDDay, which sends the stored date and
 * feeling with the trimmed texts and closes the screen only when the server answers with success.
 */
package com.elrilin.love_day.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds one of the account's own D-days: title, memo, date and feeling, on the layout that
 * EditMyDDayActivity uses, sent to the server; the screen closes once it is saved.
 */
public class AddMyDDayActivity extends BaseActivity {

    /** Feeling rows and their icons, in score order 1 (very low) to 5 (very good). */
    private static final int[] FEELING_ROWS = {R.id.rl_feeling_verylow, R.id.rl_feeling_low,
            R.id.rl_feeling_middle, R.id.rl_feeling_good, R.id.rl_feeling_verygood};
    private static final int[] FEELING_ICONS = {R.id.iv_feeling_verylow, R.id.iv_feeling_low,
            R.id.iv_feeling_middle, R.id.iv_feeling_good, R.id.iv_feeling_verygood};

    private TextView tv_select_date;
    private TextView tv_dday_count;
    private EditText et_title;
    private EditText et_memo;

    /**
     * Feeling score from 1 to 5, starting at 3 (the middle row); it is sent to the server as text
     * along with the D-day.
     */
    private int selectFeelingId = 3;
    /**
     * A yyyyMMdd date from the picker; it stays null until a date is chosen, and saving is refused
     * while it is null.
     */
    private String selectDateString = null;
    private CommonUtil mCommonUtil;
    private CommonLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_dday);

        GlobalApplication application = (GlobalApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        // Reports a view of this screen to the app's analytics tracker.
        mTracker.setScreenName("내기념일 추가");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        mCommonUtil = new CommonUtil();
        loadingDialog = new CommonLoadingDialog(this, true);

        tv_select_date = (TextView) findViewById(R.id.tv_select_date);
        tv_dday_count = (TextView) findViewById(R.id.tv_dday_count);
        et_title = (EditText) findViewById(R.id.et_title);
        et_memo = (EditText) findViewById(R.id.et_memo);

        for (int i = 0; i < FEELING_ROWS.length; i++) {
            // The listener needs a per-loop constant to capture; row index 0 becomes score 1 and
            // index 4 becomes score 5.
            final int feeling = i + 1;
            findViewById(FEELING_ROWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFeeling(feeling);
                }
            });
        }
        // Applies the starting score so that only the middle icon shows when the screen opens.
        selectFeeling(selectFeelingId);

        findViewById(R.id.iv_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent selectDataActivity = new Intent(AddMyDDayActivity.this, CommonDatePicker.class);
                selectDataActivity.putExtra("type", "mydday");
                // The picker opens on the last chosen date, or on today's date before any choice.
                selectDataActivity.putExtra("value", selectDateString == null ? mCommonUtil.getTodayDate() : selectDateString);
                startActivityForResult(selectDataActivity, 1010);
            }
        });
        findViewById(R.id.iv_save_dday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDDay();
            }
        });
    }

    /** Shows only the chosen feeling's icon. */
    private void selectFeeling(int feeling) {
        // A value outside 1 to 5 matches no index, so every icon would be hidden.
        selectFeelingId = feeling;
        for (int i = 0; i < FEELING_ICONS.length; i++) {
            findViewById(FEELING_ICONS[i]).setVisibility(i + 1 == feeling ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker closes without a result intent, the current date is left as it was.
        if (requestCode == 1010 && data != null) {
            selectDateString = data.getStringExtra("select_date");
            tv_select_date.setText(mCommonUtil.DateToInfoDateString(selectDateString));
            // d_day is negative only for a date still to come. A date 3 days ahead gives d_day -3
            // and getCommonDDay 3, so the "days left" text shows 3. A date 10 days back gives 11
            // (10 with START_DAY_ZERO) in the "passed" text. Today gives 1 or 0, so it also takes
            // the "passed" branch.
            if (mCommonUtil.d_day(selectDateString, this) < 0)
                tv_dday_count.setText("기념일까지 " + mCommonUtil.getCommonDDay(selectDateString, this) + "일 남았어요.");
            else
                tv_dday_count.setText("기념일이 " + mCommonUtil.d_day(selectDateString, this) + "일이 지났어요.");
        }
    }

    private void saveDDay() {
        // Only the first failing check shows its message; text made only of whitespace counts as
        // empty.
        if (et_title.getText().toString().trim().length() == 0)
            Toast.makeText(this, "타이틀을 입력해주세요.", Toast.LENGTH_SHORT).show();
        else if (et_memo.getText().toString().trim().length() == 0)
            Toast.makeText(this, "간단하게 기억하실 메모를 입력해주세요.", Toast.LENGTH_SHORT).show();
        else if (selectDateString == null)
            Toast.makeText(this, "날짜를 선택해주세요.", Toast.LENGTH_SHORT).show();
        else
            addMyDDay(et_title.getText().toString().trim(), et_memo.getText().toString().trim());
    }

    private void addMyDDay(String title, String memo) {
        AppNetworkService service = new AppDefaultRestClient<AppNetworkService>().getClient(AppNetworkService.class);
        loadingDialog.show();
        // The account id is read from the preferences and is 0 when none is stored; the feeling is
        // sent as its single digit.
        Call<CustomeDDay> call = service.postAddMyCustomerDDay(
                String.valueOf(BelraNia.prefs.getInt(DDayPrefConf.KEY_MY_ACCESS_ID, 0)),
                title, memo, selectDateString, String.valueOf(selectFeelingId), "Y");
        call.enqueue(new Callback<CustomeDDay>() {
            @Override
            public void onResponse(Call<CustomeDDay> call, Response<CustomeDDay> response) {
                // The dialog is dismissed on every outcome, so a failed request leaves the form
                // filled in for another try.
                loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(AddMyDDayActivity.this, "기념일이 추가되었습니다.", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // A non-success status logs its code and keeps the screen open instead of
                    // finishing.
                    CommonLogWriter.d("결과 실패 " + response.code());
                    Toast.makeText(AddMyDDayActivity.this, "기념일을 추가하지 못하였습니다 잠시후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CustomeDDay> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(AddMyDDayActivity.this, "기념일을 추가하지 못하였습니다 잠시후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
