/*
 * Turns the two notification action broadcasts into activity launches by comparing the action with
 * DDayPrefConf's couple-D-Day and diary actions. A match starts AppStartManager with a
 * "start_flag" extra naming the screen. NEW_TASK is needed because a receiver context has no task,
 * and CLEAR_TOP reuses an AppStartManager already in the stack.
 */
package com.elrilin.love_day.Core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.DDayPrefConf;

public class NotificationReceiver extends BroadcastReceiver{

    private Handler mHandler;
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        mContext = context;

        mHandler = new Handler();

        // Calling equals on the constant means a null action matches nothing, and any other action
        // does nothing.
        if( DDayPrefConf.NOTI_COUPLE_DDAY_ACTION.equals(action) ){

            Intent startDday = new Intent(context,AppStartManager.class);
            startDday.putExtra("start_flag","couple_dday");
            startDday.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startDday.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(startDday);
        }

        if( DDayPrefConf.NOTI_DIARY_ACTION.equals(action) ) {
            Intent startDiary = new Intent(context,AppStartManager.class);
            startDiary.putExtra("start_flag","diary");
            startDiary.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startDiary.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(startDiary);
        }
    }
}
