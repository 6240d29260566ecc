/*
 * Reacts to the boot-completed broadcast and to intents with no action. On boot it restarts
 * LoveDDayService when the notification-bar preference is on, enables this receiver component, and
 * schedules the daily Alarm broadcast only when a couple D-day exists. An action-less intent
 * increments a counter preference and restarts the service when that preference is on. Both paths
 * end by broadcasting a widget update.
 */
package com.elrilin.love_day.Core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Core.service.LoveDDayService;

import belrania.core.BelraNia;

/**
 * @name          : 리시버 클래스 (핸드폰 재부팅시 알람서비스 등록)
 * @class name    : CommonBroadcastReceiver
 */
public class CommonBroadcastReceiver extends BroadcastReceiver {


    /**
     * Assigned in onReceive; registerAlarm reads it, so registerAlarm needs onReceive to have run
     * first on this instance.
     */
    private CommonUtil mCommonUtil;
    @Override
    public void onReceive(Context context, Intent intent) {

        BelraNia.init(context);
        mCommonUtil = new CommonUtil();
        CommonLogWriter.d("\ub9ac\uc2dc\ubc84 \ud638\ucd9c\ub428");
        // A null action takes the else branch; any other non-boot action only reaches the widget
        // broadcast at the end.
        if(intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

                Log.d("TAG", "\uc7ac\ubd80\ud305 \ud655\uc778\ud568!");


                if (BelraNia.prefs.getBoolean(DDayPrefConf.KEY_IS_DDAY_NOTI,false)) {
                    Intent startService =  new Intent(context,LoveDDayService.class);
                    context.startService(startService);
                }


                ComponentName receiver = new ComponentName(context, CommonBroadcastReceiver.class);
                PackageManager pm = context.getPackageManager();

                // DONT_KILL_APP keeps the app process running while the component state changes.
                pm.setComponentEnabledSetting(receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);

                // Without a couple D-day there is no anniversary to check, so no alarm is
                // scheduled.
                if (mCommonUtil.getMyCoupleDDay(context) != null) {

                    registerAlarm(context);
                }
            }

        } else {


            if (BelraNia.prefs.getBoolean(DDayPrefConf.KEY_IS_DDAY_NOTI,false)) {

                // Defaults to 1, so the first value stored is 2.
                int refreshCount = BelraNia.prefs.getInt("TEST_KEY",1);
                refreshCount++;
                BelraNia.prefs.save("TEST_KEY",refreshCount);

                CommonLogWriter.d("\ub514\ub370\uc774 \ub178\ud2f0\ubc14 \uc0c8\ub85c\uace0\uce68");
                Intent reStartService =  new Intent(context,LoveDDayService.class);
                context.startService(reStartService);
            }
        }

        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));


    }


    /**
     * 알람 서비스 등록(스케줄 등록)
     * @param context
     */
    public void registerAlarm(Context context) {


        CommonLogWriter.d("\uc54c\ub78c \uc11c\ube44\uc2a4 \ub4f1\ub85d");
        try {
            long triggerTime = mCommonUtil.getTriggerTime();
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, Alarm.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The same request code and target intent give a matching PendingIntent each time, and
            // AlarmManager replaces an existing alarm for that PendingIntent, so repeated boots do
            // not stack alarms.
            PendingIntent sender = PendingIntent.getBroadcast(context, DDayPrefConf.ALARM_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // RTC uses wall-clock time and does not wake the device, so a missed time fires when
            // the device next wakes; the alarm then repeats about once a day.
            am.setRepeating(AlarmManager.RTC, triggerTime, AlarmManager.INTERVAL_DAY, sender);
        } catch (Exception e) {
            // Any failure is only printed, so the alarm stays unscheduled until registerAlarm is
            // called again.
            e.printStackTrace();
        }

    }

}
