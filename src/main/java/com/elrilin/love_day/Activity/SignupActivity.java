/*
 * Sign-up screen that creates an account either from the typed email, nickname and password or
 * from a Facebook login. Both paths end in postJoin's single Retrofit call. The email path is
 * validated in signupEmail. The Facebook path starts in loginWithFacebook, gets its result back
 * through onActivityResult into callbackManager, then fetches profile fields in
 * getFacebookUserInfo. An OK reply stores the account in preferences and restarts the app from
 * AppStartManager in a fresh task, while any other 2xx reply offers the login screen through
 * alreadyMemberDialog. loadingDialog stays up for the whole request.
 */
package com.elrilin.love_day.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.util.Linkify;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CommonLoadingDialog;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.Network.Models.Account;
import com.elrilin.love_day.Network.Services.AppDefaultRestClient;
import com.elrilin.love_day.Network.Services.AppNetworkService;
import com.elrilin.love_day.R;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import belrania.core.BelraNia;

import retrofit2.Call;
import retrofit2.Response;

public class SignupActivity extends BaseActivity {


    @BindView(R.id.input_name)
    EditText input_name;

    @BindView(R.id.input_email)
    EditText input_email;

    @BindView(R.id.input_password)
    EditText input_password;

    @BindView(R.id.tv_policy_text)
    TextView tv_policy_text;

    @BindView(R.id.iv_background_img)
    ImageView iv_background_img;

    /**
     * Created on first use by getAlertDialog and reused after that.
     */
    private AlertDialog alreadyMemberDialog;
    /**
     * Set by loginWithFacebook before the login starts, and onActivityResult relays results to it,
     * so it has to exist by the time a login result arrives.
     */
    private CallbackManager callbackManager;

    AppDefaultRestClient<AppNetworkService> ddayRestClient;
    private AppNetworkService mAppNetworkService;
    private CommonUtil mCommonUtil;
    private CommonLoadingDialog loadingDialog;

    /**
     * Holds the last Graph reply in which every requested field was present.
     */
    JSONObject facebookUserObject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_layout);

        // Sends a screen view hit each time the activity is created, rotation included.
        GlobalApplication application = (GlobalApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("회원가입");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        loadingDialog = new CommonLoadingDialog(this, true);
        mCommonUtil = new CommonUtil();
        setTextLink();
        // mAppNetworkService must be ready before any button click can reach postJoin.
        initService();
    }

    private void initService() {
        ddayRestClient = new AppDefaultRestClient<AppNetworkService>();
        mAppNetworkService = ddayRestClient.getClient(AppNetworkService.class);
        // fit() waits until the ImageView is measured, then scales and center-crops the image to
        // its size.
        Picasso.with(this)
                .load(R.drawable.login_couple_bg)
                .centerCrop()
                .fit()
                .into(iv_background_img);
    }

    /**
     * Shared by both paths. Email sends platform "E" with an empty profile image, sns id and
     * token, while Facebook sends platform "F" with an empty password. The device UUID and push
     * key are added here for both.
     */
    private void postJoin(String name, String password, String email, String gender, String profile_img, String type_service_platform, String sns_id, String sns_account_token) {
        // Shown here and dismissed in both onResponse and onFailure, so every finished request
        // closes it.
        loadingDialog.show();
        Call<Account> call = mAppNetworkService.postSignup(
                mCommonUtil.GetDevicesUUID(SignupActivity.this),
                name       ,
                password,
                email   ,
                gender  ,
                profile_img  ,
                "A",
                type_service_platform,
                sns_id  ,
                sns_account_token   ,
                GlobalApplication.PUSH_KEY_PLAYEL_ID);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so touching dialogs and toasts in them is allowed.
        call.enqueue(new retrofit2.Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    CommonLogWriter.d("회원가입 성공");
                    Account userinfo = response.body();
                    CommonLogWriter.d("결과 코드 =>" + userinfo.getResponse());
                    CommonLogWriter.d("결과 코드 =>" + userinfo.getResult_msg());

                    // A 2xx body whose result code differs from API_RESULT_OK is taken as an
                    // existing account and goes to the dialog branch.
                    if (userinfo.getResponse().equals(DDayPrefConf.API_RESULT_OK)) {
                        // Integer.valueOf throws NumberFormatException if the user id is not a
                        // decimal string, and the arguments are evaluated before saveAccountInfo
                        // runs, so nothing would be saved yet.
                        mCommonUtil.saveAccountInfo(userinfo.getResult().getAuth().getAccessToken(), Integer.valueOf(userinfo.getResult().getUser().getId()));
                        BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_NUMBER, userinfo.getResult().getUser().getCoupleNumber());
                        BelraNia.prefs.save(DDayPrefConf.KEY_MY_NUMBER, userinfo.getResult().getUser().getAuthNumber());
                        BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_NAME, userinfo.getResult().getUser().getName());
                        BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_IMAGE, userinfo.getResult().getUser().getUrlImageProfile());
                        BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_REG_DATE, userinfo.getResult().getUser().getRegDate());

                        // CLEAR_TASK with NEW_TASK empties the back stack, so AppStartManager
                        // becomes the task root and Back can't return to this screen.
                        Intent startRestart = new Intent(SignupActivity.this, AppStartManager.class);
                        startRestart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startRestart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startRestart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startRestart);
                        finish();
                    }else if(!isFinishing()){
                        // A screen closed before the reply has no window left for the dialog.
                        getAlertDialog().show();
                    }
                } else {
                    // A non-2xx HTTP response is logged and told with a toast; the screen stays
                    // open with the form filled.
                    Toast.makeText(SignupActivity.this, "일시적인 오류로 회원가입에 실패하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                    CommonLogWriter.d("회원가입 실패1"+response.message());
                    CommonLogWriter.d("회원가입 실패1"+response.code());
                    CommonLogWriter.d("회원가입 실패1"+sns_id);
                }
            }
            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                // Network or conversion failure: logged and told with a toast, and the loading
                // dialog is closed.
                CommonLogWriter.d("회원가입 실패2");
                loadingDialog.dismiss();
                Toast.makeText(SignupActivity.this, "일시적인 오류로 회원가입에 실패하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setTextLink() {
        String msg = "회원가입을 하면 너와나디데이의 서비스 약관, 개인정보 보호정책 이용약관에 동의하는 것으로 간주됩니다.";
        tv_policy_text.setText(msg);
        // Linkify builds each link as scheme plus transformed text, so returning "" makes the link
        // the bare policy URL. Tapping either phrase opens its fixed page rather than a URL built
        // from the matched words.
        Linkify.TransformFilter mTransform = new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String url) {
                return "";
            }
        };
        Pattern pattern1 = Pattern.compile("서비스 약관");
        Pattern pattern2 = Pattern.compile("개인정보 보호정책");
        // Each pattern only links its phrase where it occurs in msg, so if a phrase is missing
        // from msg it simply gets no link.
        Linkify.addLinks(tv_policy_text, pattern1, DDayPrefConf.URL_POLICY_SERVICE, null, mTransform);
        Linkify.addLinks(tv_policy_text, pattern2, DDayPrefConf.URL_POLICY_PRIVACY, null, mTransform);
    }

    /**
     * Creates the dialog only once but re-attaches both buttons and the message on every call. The
     * positive button closes this screen and opens LoginActivity, and the negative button only
     * closes the dialog.
     */
    public AlertDialog getAlertDialog() {
        if (alreadyMemberDialog == null) alreadyMemberDialog = new AlertDialog.Builder(this).setTitle("안내").create();
        alreadyMemberDialog.setButton(AlertDialog.BUTTON_POSITIVE , "로그인하기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
                startActivity(new Intent(SignupActivity.this, LoginActivity.class));
            }
        });
        alreadyMemberDialog.setButton(AlertDialog.BUTTON_NEGATIVE , "취소", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alreadyMemberDialog.setMessage("우와!\n이미 너와나디데이 가족이세요!\n지금바로 로그인해보시겠어요?");
        return alreadyMemberDialog;
    }

    @OnClick(R.id.btn_join_done)
    public void signupEmail(){
        // Checks run in the order email, nickname, password and stop at the first failure. With a
        // valid email and both other fields blank, only the nickname toast appears. Because of
        // trim(), whitespace-only input counts as empty.
        if(input_email.getText().toString().trim().length() == 0 || mCommonUtil.isEmail(input_email.getText().toString().trim()) == false){
            Toast.makeText(this, "이메일주소를 정확히 입력해주세요.", Toast.LENGTH_SHORT).show();
        }else if(input_name.getText().toString().trim().length() == 0 ){
            Toast.makeText(this, "닉네임을 입력해주세요.", Toast.LENGTH_SHORT).show();
        }else if(input_password.getText().toString().trim().length() == 0 ){
            Toast.makeText(this, "비밀번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
        }else{
            // All three values are trimmed before sending, the password included.
            postJoin(input_name.getText().toString().trim(), input_password.getText().toString().trim(), input_email.getText().toString().trim(),"X", "", "E", "", "");
        }
    }

    @OnClick(R.id.iv_back_btn)
    public void backBtn(){
        finish();
    }

    @OnClick(R.id.btn_login_facebook)
    public void facebookLoginBtn(){
        loginWithFacebook();
    }

    private void loginWithFacebook(){
        // The SDK is initialised and a new CallbackManager is made on every tap, replacing any
        // earlier one.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        // The email permission is requested because getFacebookUserInfo reads the email field.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile","email"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        getFacebookUserInfo(loginResult.getAccessToken(), loginResult.getAccessToken().getUserId());
                    }

                    @Override
                    public void onCancel() {
                        CommonLogWriter.d("취소됨");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                    }
                });
    }
    private void getFacebookUserInfo(AccessToken accessToken, String user_id) {
        // newMeRequest asks the Graph API for the logged-in user, and onCompleted runs only after
        // executeAsync below finishes.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A missing field makes getString throw JSONException, and a null object
                        // from a failed request throws NullPointerException. Both land in the
                        // catch, so postJoin runs only when email, name, gender and id are all
                        // present.
                        try {
                            String email = object.getString("email");
                            String name = object.getString("name");
                            // Required field: throws when the user declined to share it
                            object.getString("gender");
                            String id = object.getString("id");
                            facebookUserObject = object;
                            // The profile image is the Graph picture path for this id with
                            // type=large. The Facebook id and access token go out as sns_id and
                            // sns_account_token.
                            postJoin(name, "", email,"X", "http://graph.facebook.com/" + id + "/picture?type=large", "F", id, accessToken.getToken());
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(SignupActivity.this, "페이스북 로그인시 모든 항목을 동의해주셔야 합니다.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Only these four fields are requested, and they are exactly the ones onCompleted reads.
        parameters.putString("fields", "id,name,email,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays the result of the Facebook login activity so that the FacebookCallback registered
        // in loginWithFacebook fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
