/*
 * Lets a user ask the server for a password reset by email. onCreate builds the full-screen view,
 * sends one analytics screen view, loads the background image and wires two clicks: the back image
 * finishes the screen, and the done button checks the trimmed address with CommonUtil.isEmail
 * before passing it to findPassword. findPassword posts the address through a newly built
 * AppNetworkService and reports each outcome in a non-cancelable alert. A 2xx reply shows the
 * server's own message, and any other status or a failed call shows a fixed error text.
 */
package com.elrilin.love_day.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.elrilin.love_day.Common.CommonLoadingDialog;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Network.Models.CommonMsgResult;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened from the login screen's find-password link and closed by finish(), so the user returns to
 * that screen.
 */
public class FindPasswordActivity extends BaseActivity {
    private AppNetworkService mAppNetworkService;
    private CommonLoadingDialog loadingDialog;
    /**
     * Rebuilt on each findPassword call, so this field and mAppNetworkService only hold the client
     * from the latest request.
     */
    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;
    CommonUtil mCommonUtil;

    ImageView iv_back_btn, iv_background_img;
    EditText input_email_address;
    Button btn_password_find_done;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen's window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_find_password_layout);
        mCommonUtil = new CommonUtil();
        loadingDialog = new CommonLoadingDialog(FindPasswordActivity.this, true);

        // Runs on every onCreate, so a recreated activity, such as after rotation, sends another
        // screen-view hit.
        GlobalApplication application = (GlobalApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("비밀번호 찾기");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        iv_background_img = (ImageView) findViewById(R.id.iv_background_img);
        // fit() waits until the ImageView has been measured and resizes the image to its bounds,
        // centerCrop fills those bounds and crops the overflow, and the placeholder colour shows
        // until loading ends.
        Picasso.with(this)
                .load(R.drawable.couple_image_bg)
                .fit()
                .placeholder(R.color.img_loding_placeholder)
                .centerCrop()
                .into(iv_background_img);

        iv_back_btn = (ImageView) findViewById(R.id.iv_back_btn);
        iv_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        input_email_address = (EditText) findViewById(R.id.input_email_address);
        btn_password_find_done =(Button) findViewById(R.id.btn_password_find_done);
        btn_password_find_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCommonUtil.isEmail(input_email_address.getText().toString().trim())) {
                    findPassword(input_email_address.getText().toString().trim());
                }
                else
                {
                    Toast.makeText(FindPasswordActivity.this, "이메일주소를 정확히 입력해주세요.",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Each valid tap sends its own request, and nothing stops a tap while an earlier request is
     * pending, so repeated taps give repeated requests and repeated alerts.
     */
    private void findPassword(String email)
    {
        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);
        Call<CommonMsgResult> call = mAppNetworkService.postFindPassword(email);
        // enqueue returns at once and runs the request off the main thread; Retrofit on Android
        // delivers both callbacks on the main thread, so they can build dialogs directly.
        call.enqueue(new Callback<CommonMsgResult>() {
            @Override
            public void onResponse(Call<CommonMsgResult> call, Response<CommonMsgResult> response) {
                // A screen closed before the reply has no window left for the dialog.
                if (isFinishing()) return;
                // isSuccessful is true only for HTTP status codes 200 to 299; any other code skips
                // the body and shows the fixed error text below.
                if(response.isSuccessful())
                {
                    CommonMsgResult getResult = response.body();
                    // Both branches show getResult_msg in the same dialog, so the user reads the
                    // server's wording whether or not the result equals API_RESULT_OK.
                    if(getResult.getResponse().equals(DDayPrefConf.API_RESULT_OK)) {
                        final AlertDialog.Builder ab = new AlertDialog.Builder(FindPasswordActivity.this);
                        ab.setTitle("안내");
                        ab.setMessage(getResult.getResult_msg());
                        // With cancel disabled, back presses and outside taps do nothing; only the
                        // confirm button closes the alert.
                        ab.setCancelable(false);
                        ab.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    else
                    {
                        final AlertDialog.Builder ab = new AlertDialog.Builder(FindPasswordActivity.this);
                        ab.setTitle("안내");
                        ab.setMessage(getResult.getResult_msg());
                        ab.setCancelable(false);
                        ab.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
                else
                {
                    // The body of a non-2xx reply is not read; the user gets the same fixed text
                    // as for a network failure.
                    final AlertDialog.Builder ab = new AlertDialog.Builder(FindPasswordActivity.this);
                    ab.setTitle("안내");
                    ab.setMessage("알수없는 오류가 발생하였습니다.\n이 현상이 지속되면 [내정보-설정-문의하기]를 통해 지원을 요청하세요.");
                    ab.setCancelable(false);
                    ab.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(Call<CommonMsgResult> call, Throwable t) {
                if (isFinishing()) return;
                final AlertDialog.Builder ab = new AlertDialog.Builder(FindPasswordActivity.this);
                ab.setTitle("안내");
                ab.setMessage("알수없는 오류가 발생하였습니다.\n이 현상이 지속되면 [내정보-설정-문의하기]를 통해 지원을 요청하세요.");
                ab.setCancelable(false);
                ab.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }
}
