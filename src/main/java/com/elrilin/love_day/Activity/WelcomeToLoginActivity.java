/*
 * Landing screen for users who are not signed in. It sends a screen view hit on creation, and its
 * two buttons open LoginActivity or SignupActivity on top of it without finishing, so Back returns
 * here.
 */
package com.elrilin.love_day.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.R;

public class WelcomeToLoginActivity extends BaseActivity {

    @BindView(R.id.btn_sign_up)
    RelativeLayout btn_sign_up;

    @BindView(R.id.btn_login)
    RelativeLayout btn_login;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_to_login);

        GlobalApplication application = (GlobalApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("로그인안내");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @OnClick(R.id.btn_login)
    public void clickLogin(){
        startActivity(new Intent(WelcomeToLoginActivity.this, LoginActivity.class));
    }

    @OnClick(R.id.btn_sign_up)
    public void clickSignup(){
        startActivity(new Intent(WelcomeToLoginActivity.this, SignupActivity.class));
    }
}
