/*
 * Runs a foreground service that keeps an ongoing notification showing the couple's day count.
 * Each start command broadcasts a widget update, reads the couple D-Day through CommonUtil and the
 * custom texts from BelraNia.prefs, and then builds the notification. Its body opens
 * AppStartManager, and its two action buttons send broadcasts carrying the actions
 * NotificationReceiver checks for. onCreate's init has to run before any start command reads
 * prefs, and onDestroy drops the foreground state together with the notification.
 */
package com.elrilin.love_day.Core.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;

import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CommonAlertDialog;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;

public class LoveDDayService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // BelraNia must be initialised before onStartCommand reads its prefs.
        BelraNia.init(this);
    }

    /**
     * Passing true removes the ongoing notification as well, so it does not outlive the service
     * once onDestroy calls this.
     */
    private void stopService(){
        stopForeground(true);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Sent on every start command and carries no widget ids, so any provider listening for
        // this action can refresh its day count along with the notification.
        sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));

        Intent notificationIntent;
        PendingIntent pendingIntent;

        CommonUtil mCommonUtil = new CommonUtil();
        // Stays empty when no couple D-Day is stored, so the content text is then only the start
        // text followed by the end text.
        String myDDay = "";

        // NEW_TASK with CLEAR_TASK starts AppStartManager in a fresh task and replaces any
        // existing one; NEW_TASK is needed because the launch comes from outside an activity.
        notificationIntent = new Intent(this, AppStartManager.class);
        notificationIntent.setAction(constants.ACTION.MAIN_ACTION);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        pendingIntent = PendingIntent.getActivity(this,
                0,
                notificationIntent,
                0);

        // Both broadcast PendingIntents use request code 0 but differ by action, so they stay
        // distinct, and FLAG_UPDATE_CURRENT refreshes any existing match.
        Intent coupleDDayIntent = new Intent();
        coupleDDayIntent.setAction(DDayPrefConf.NOTI_COUPLE_DDAY_ACTION);
        PendingIntent pendingIntentCoupleDDay = PendingIntent.getBroadcast(this, 0, coupleDDayIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent diaryIntent = new Intent();
        diaryIntent.setAction(DDayPrefConf.NOTI_DIARY_ACTION);
        PendingIntent pendingIntentDiary = PendingIntent.getBroadcast(this, 0, diaryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String notiTitle = "";
        String notiStartText = "";
        String notiEndText = "";

        // A null result means no D-Day is set, and the else branch then supplies fixed default
        // title and start texts.
        MyDDayModel getMyDDay = mCommonUtil.getMyCoupleDDay(this);
        if( getMyDDay != null ) {
            // Concatenation turns the count into text; for example, a count of 100 yields start
            // text + "100" + end text in the body.
            myDDay = getMyDDay.getCoupleDDay()+"";
            // A stored pref value wins, and the nickname is used only as the default.
            notiTitle = BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_TITLE, getMyDDay.getCoupleNickname());
            notiStartText = BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_START_TEXT, getMyDDay.getCoupleNickname() + "이랑 ");
        }else {
            notiTitle = BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_TITLE, "여봉♥");
            notiStartText = BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_START_TEXT, "여봉♥ 이랑");
        }
        notiEndText = BelraNia.prefs.getString(DDayPrefConf.SETTING_NOTI_CUSTOM_END_TEXT, "일째 사랑중♥ ");

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(notiTitle)
                .setTicker(notiTitle)
                .setContentText(notiStartText + myDDay + notiEndText)
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_notification_dday, "기념일", pendingIntentCoupleDDay)
                .addAction(R.drawable.ic_notification_diary, "다이어리", pendingIntentDiary)
                .setOngoing(true)
                .build();

        // One fixed id, so each start command replaces the notification instead of adding one.
        // setOngoing keeps the notification from being swiped away.
        startForeground(constants.NOTIFICATION_ID.FOREGROUND_SERVICE,
                notification);

        // The base class result decides how the system restarts the service after its process is
        // killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    /**
     * Returns null, so the service cannot be bound and is used only through start commands; each
     * bind attempt only writes a log line.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        CommonLogWriter.d("서비스 실행중");

        return null;
    }


    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Launches CommonAlertDialog from the application context; NEW_TASK is required because the
     * launch happens outside an activity.
     */
    private class AlertDialogRunnable implements Runnable {
        public AlertDialogRunnable(){}

        @Override
        public void run(){
            Intent intent = new Intent(getApplicationContext(),CommonAlertDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
