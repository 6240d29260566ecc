/*
 * Shows the lab settings screen: it sets the layout, reports one screen-view hit to the app's
 * analytics tracker, and closes itself when the back area is tapped.
 */
package com.elrilin.love_day.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.Core.GlobalApplication;
import com.elrilin.love_day.R;

public class LabSettingActivity extends BaseActivity {
    @BindView(R.id.rl_back_btn)
    RelativeLayout rl_back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_setting_layout);
        GlobalApplication application = (GlobalApplication)getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("환경설정 - 실험실");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // rl_back_btn is filled by Butter Knife's @BindView, so binding must have run after
        // setContentView and before this line, or the call throws a NullPointerException.
        rl_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
