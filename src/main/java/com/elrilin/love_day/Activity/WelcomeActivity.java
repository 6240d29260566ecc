package com.elrilin.love_day.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.BaseActivity;
import com.elrilin.love_day.MainActivity;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;

/**
 * First-run screen. Its start button marks the first run done, so later launches go straight to
 * the main screen, and opens it.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelraNia.prefs.save(DDayPrefConf.APP_FRIST_CHECK, true);
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
