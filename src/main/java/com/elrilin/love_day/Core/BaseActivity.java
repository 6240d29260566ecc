package com.elrilin.love_day.Core;

import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: binds the annotated views as soon as the layout is set, so a screen
 * can use its bound fields right after setContentView.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
