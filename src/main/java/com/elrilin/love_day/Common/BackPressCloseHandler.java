package com.elrilin.love_day.Common;

import android.app.Activity;
import android.widget.Toast;

/**
 * Leaves the screen on a second back press within two seconds of the first.
 */
public class BackPressCloseHandler {

    private static final long INTERVAL = 2000;

    private final Activity activity;
    private long backKeyPressedTime = 0;

    public BackPressCloseHandler(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        if (System.currentTimeMillis() > backKeyPressedTime + INTERVAL) {
            backKeyPressedTime = System.currentTimeMillis();
            Toast.makeText(activity, "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.finish();
    }
}
