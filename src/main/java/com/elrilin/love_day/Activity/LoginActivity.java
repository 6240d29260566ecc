/*
 * Signs a user in with email and password or through Facebook, and on success stores the account
 * data and restarts the app flow. Butter Knife binds the views and click handlers. Email sign-in
 * checks the two fields and calls login directly. The Facebook path runs loginWithFacebook, then
 * the Facebook login UI, then onActivityResult forwarding to callbackManager, then the
 * getFacebookUserInfo Graph request, then login. An OK reply from login writes the token, user id
 * and profile values to preferences and starts AppStartManager in a cleared task, while the policy
 * text gets two regex links to the terms and privacy pages.
 */
package com.elrilin.love_day.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.util.Linkify;
import android.widget.Button;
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
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    AppDefaultRestClient<AppNetworkService> ddayAppRestClient;
    private AppNetworkService mAppNetworkService;

    /**
     * Replaced on each Facebook tap, so only the latest login's result reaches a registered
     * callback.
     */
    private CallbackManager callbackManager;
    /**
     * Holds the whole Graph reply of the last Facebook login that had all four fields; it is set
     * just before login is called.
     */
    JSONObject facebookUserObject;
    @BindView(R.id.btn_login_facebook)
    Button btn_login_facebook;
    @BindView(R.id.iv_background_img)
    ImageView iv_background_img;
    @BindView(R.id.input_email_address)
    EditText input_email_address;
    @BindView(R.id.input_email_password)
    EditText input_email_password;
    @BindView(R.id.tv_policy_text)
    TextView tv_policy_text;
    private CommonLoadingDialog loadingDialog;


    @OnClick(R.id.btn_login_facebook)
    public void facebookLoginBtn()
    {
        loginWithFacebook();
    }
    @OnClick(R.id.btn_join_email)
    public void emailJoinBtn()
    {
        Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
        startActivity(intent);
    }

    /**
     * Only checks that each field is non-empty after trimming; the address format is left to the
     * server, unlike on the password reset screen.
     */
    @OnClick(R.id.btn_email_login_done)
    public void emailLoginBtn()
    {
        if(input_email_address.getText().toString().trim().length()==0)
        {
            Toast.makeText(LoginActivity.this, "이메일주소를 입력해주세요.",Toast.LENGTH_SHORT).show();
        }
        else if(input_email_password.getText().toString().trim().length()==0)
        {
            Toast.makeText(LoginActivity.this, "비밀번호를 입력해주세요.",Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Email sign-in sends an empty name, SNS id and token with type "E"; the password is
            // trimmed too, so " pw1 " is sent as "pw1".
            login("", input_email_address.getText().toString().trim(), input_email_password.getText().toString().trim(),  "E", "","");
        }

    }
    @OnClick(R.id.tv_find_password)
    public void findPassword()
    {
        Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        GlobalApplication application = (GlobalApplication)getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("로그인 화면");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Shown at the start of login and dismissed in both of its callbacks.
        loadingDialog = new CommonLoadingDialog(LoginActivity.this, true);
        Picasso.with(this)
                .load(R.drawable.login_couple_bg)
                .centerCrop()
                .fit()
                .into(iv_background_img);

        initLayout();
    }

    private void initLayout()
    {
        setTextLink();
    }
    private void loginWithFacebook()
    {
        // Initialises the Facebook SDK on every tap before LoginManager is used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        // Opens the Facebook login UI asking only for public_profile and email. The result comes
        // back through onActivityResult, which forwards it to callbackManager and so to the
        // callback registered next.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The access token drives a Graph request for the profile before any server call
                // is made.
                getFacebookUserInfo(loginResult.getAccessToken(), loginResult.getAccessToken().getUserId());
            }

            @Override
            public void onCancel() {
                // Cancelling only writes a debug log; the screen stays as it was.
                CommonLogWriter.d("취소됨");
            }

            @Override
            public void onError(FacebookException e) {
                // Errors are only printed to the log; no toast or dialog is shown.
                e.printStackTrace();
            }
        });
    }

    private void getFacebookUserInfo(final AccessToken accessToken, final String user_id) {
        // A missing field, or a null object when the Graph call fails, throws inside the try and
        // ends in the consent toast instead of a login.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    String email = object.getString("email");
                    String name = object.getString("name");
                    // gender must be present, otherwise the consent toast is shown
                    object.getString("gender");
                    String snsId = object.getString("id");
                    facebookUserObject = object;
                    // Facebook sign-in sends the profile name and email, an empty password, type
                    // "F", the Graph id and the token string.
                    login(name, email, "", "F", snsId, accessToken.getToken());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this,  "페이스북 로그인시 모든 항목을 동의해주셔야 합니다.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Bundle parameters = new Bundle();
        // Limits the Graph reply to these four fields, which are exactly the ones the callback
        // reads.
        parameters.putString("fields", "id,name,email,gender");
        request.setParameters(parameters);
        // Returns at once; the callback above runs when the reply arrives.
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is set only in loginWithFacebook, so this forwarding expects the Facebook
        // flow to have been started first.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Shared by both sign-in paths: login_type is "E" for email and "F" for Facebook, and the
     * fixed "A" argument is sent the same way on both.
     */
    private void login(String name, String email, String passwd, String login_type, String sns_id, String sns_token)
    {
        loadingDialog.show();
        // A new client and service are built on every call.
        ddayAppRestClient = new AppDefaultRestClient<>();
        mAppNetworkService = ddayAppRestClient.getClient(AppNetworkService.class);
        Call<Account> call = mAppNetworkService.postLogin( name,  email,  passwd,  login_type, "A",  sns_id,  sns_token);
        call.enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                // Dismissed first, so every branch below, including the null-body path, leaves no
                // spinner on screen.
                loadingDialog.dismiss();
                Account userinfo = response.body();
                // A non-2xx reply has no body and is handled as a failed request.
                if(userinfo == null)
                {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // Compares the server's response field with API_RESULT_OK; any other value shows
                // the server's result_msg as a toast and keeps the user here.
                if(userinfo.getResponse().equals(DDayPrefConf.API_RESULT_OK))
                {
                    CommonUtil mCommonUtil = new CommonUtil();
                    // The access token and user id go through CommonUtil.saveAccountInfo; the
                    // couple number, own number, name, profile image URL and registration date go
                    // to BelraNia.prefs under their DDayPrefConf keys.
                    mCommonUtil.saveAccountInfo(userinfo.getResult().getAuth().getAccessToken(), Integer.valueOf(userinfo.getResult().getUser().getId()));
                    BelraNia.prefs.save(DDayPrefConf.KEY_COUPLE_NUMBER, userinfo.getResult().getUser().getCoupleNumber());
                    BelraNia.prefs.save(DDayPrefConf.KEY_MY_NUMBER, userinfo.getResult().getUser().getAuthNumber());
                    BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_NAME, userinfo.getResult().getUser().getName());
                    BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_IMAGE, userinfo.getResult().getUser().getUrlImageProfile());
                    BelraNia.prefs.save(DDayPrefConf.KEY_MY_PROFILE_REG_DATE, userinfo.getResult().getUser().getRegDate());
                    Intent startApp = new Intent(LoginActivity.this, AppStartManager.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                    // AppStartManager starts as the new root and back cannot return to this login
                    // screen.
                    startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(startApp);
                    finish();
                }
                else
                {
                    Toast.makeText(LoginActivity.this, userinfo.getResult_msg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                loadingDialog.dismiss();
                // Shown for network errors and, through the null-body path, for non-2xx replies.
                Toast.makeText(LoginActivity.this, "일시적인 오류로 로그인에 실패하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setTextLink()
    {
        // The two linked phrases must appear in this text word for word; if they are reworded, the
        // patterns below stop matching and the links disappear.
        String msg = "회원가입을 하면 너와나디데이의 서비스 약관, 개인정보 보호정책 이용약관에 동의하는 것으로 간주됩니다.";
        tv_policy_text.setText(msg);
        // Linkify prefixes the transformed text with the scheme argument when the text does not
        // already start with it, so returning "" makes each link exactly the DDayPrefConf URL,
        // e.g. the first pattern's match opens URL_POLICY_SERVICE with nothing appended.
        Linkify.TransformFilter mTransform = new Linkify.TransformFilter() {
            public  final String transformUrl(final Matcher match, String url) {
                return "";
            }
        };
        Pattern pattern1 = Pattern.compile("서비스 약관");
        Pattern pattern2 = Pattern.compile("개인정보 보호정책");
        // One call per pattern with the same TransformFilter; the null match filter lets every
        // match become a link.
        Linkify.addLinks(tv_policy_text, pattern1, DDayPrefConf.URL_POLICY_SERVICE, null, mTransform);
        Linkify.addLinks(tv_policy_text, pattern2, DDayPrefConf.URL_POLICY_PRIVACY, null, mTransform);
    }
}
