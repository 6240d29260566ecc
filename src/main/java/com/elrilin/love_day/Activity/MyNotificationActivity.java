/*
 * Runs only BaseActivity's onCreate step, with no content view or behaviour added here.
 */
package com.elrilin.love_day.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elrilin.love_day.Core.BaseActivity;

public class MyNotificationActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
