/*
 * Handles the repeating alarm broadcast: it refreshes widgets, restarts LoveDDayService when the
 * notification-bar preference is on, and, when the push preference is on, posts up to two
 * notifications. getTodayAnniversaryTitle builds candidate couple anniversaries from the stored
 * start date in 100-day steps and yearly steps, keeps those not yet past, sorts them and returns
 * the first title only when its day count is 0. A second check reads a stored personal D-day title
 * and date from preferences and notifies when that date's count is 0. onReceive must set mContext
 * and mCommonUtil before getTodayAnniversaryTitle runs, because that method reads both.
 */
package com.elrilin.love_day.Core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CommonLogWriter;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Common.DateAscCompare;
import com.elrilin.love_day.Core.service.LoveDDayService;
import com.elrilin.love_day.Model.CoupleDDayModel;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import belrania.core.BelraNia;

/**
 * @name          : Schedule 리시버 클래스
 * @class name    : Alarm
 * @DESC          : 안드로이드의 전담 알람 처리 기능(디데이 전용)
 */
public class Alarm extends BroadcastReceiver {


    /**
     * Set in onReceive; getTodayAnniversaryTitle relies on both, so it must not be called before
     * onReceive has run.
     */
    private Context mContext;
    private CommonUtil mCommonUtil;

    /**
     * 알람 수신
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Must run before any BelraNia.prefs read below, because the receiver can be started
        // without the app process having initialised it.
        BelraNia.init(context);
        mContext = context;
        mCommonUtil = new CommonUtil();


        // Sent on every alarm, whatever the preferences say, so widgets refresh at least once per
        // alarm.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        CommonLogWriter.d("\uc54c\ub78c\uc11c\ube44\uc2a4 \ud638\ucd9c");


        // Defaults to false, so the service is restarted only when the setting was explicitly
        // stored as true.
        if (BelraNia.prefs.getBoolean(DDayPrefConf.KEY_IS_DDAY_NOTI,false)) {
            CommonLogWriter.d("\ub514\ub370\uc774 \ub178\ud2f0\ubc14 \uc0c8\ub85c\uace0\uce68");
            Intent reStartService =  new Intent(context,LoveDDayService.class);
            context.startService(reStartService);
        }





        // Defaults to true, so notifications are posted unless the setting was stored as false.
        if (BelraNia.prefs.getBoolean(DDayPrefConf.SETTING_DDAY_NOTI_PUSH,true)) {

            // Null when no couple start date is stored, when no anniversary is today or later, or
            // when the nearest one is not today.
            String todayAnniversaryTitle = getTodayAnniversaryTitle();

            if (todayAnniversaryTitle != null) {


                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // The couple notification uses 6616 as both its request code and its notification
                // id, and the personal one uses 3585, so neither notification nor its
                // PendingIntent replaces the other; FLAG_UPDATE_CURRENT reuses an existing
                // matching PendingIntent and updates its extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(context,6616, new Intent( context, AppStartManager.class), PendingIntent.FLAG_UPDATE_CURRENT );

                // 상태바에 표시될 설정들
                NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(context);
                mCompatBuilder.setSmallIcon(R.drawable.ic_notification_logo);
                mCompatBuilder.setTicker("\uc624\ub298 \uae30\ub150\uc77c\uc774 \uc788\uc5b4\uc694!");
                mCompatBuilder.setWhen(System.currentTimeMillis());
                mCompatBuilder.setContentTitle(todayAnniversaryTitle);
                mCompatBuilder.setContentText("\uae30\ub150\uc77c\uc774 \uc788\ub2e4\ub294\uac70 \uc78a\uc9c0 \uc54a\uc73c\uc168\uc8e0?");
                mCompatBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                mCompatBuilder.setContentIntent(pendingIntent);
                // Tapping opens AppStartManager through the PendingIntent and also dismisses the
                // notification.
                mCompatBuilder.setAutoCancel(true);
                nm.notify(6616, mCompatBuilder.build());

            }

            String lastMyDDayTitle = BelraNia.prefs.getString(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_TITLE,null);
            String lastMyDDayDate = BelraNia.prefs.getString(DDayPrefConf.KEY_MY_DDAY_TODAY_DDAY_DATE,null);

            // With no stored date the personal D-day check is skipped entirely.
            if (lastMyDDayDate != null) {
                // A count of 0 is treated as today, the same test getTodayAnniversaryTitle uses.
                if (mCommonUtil.getCommonDDay(lastMyDDayDate,mContext) == 0) {
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    PendingIntent pendingIntent = PendingIntent.getActivity(context,3585, new Intent( context, AppStartManager.class), PendingIntent.FLAG_UPDATE_CURRENT );

                    // 상태바에 표시될 설정들
                    NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(context);
                    mCompatBuilder.setSmallIcon(R.drawable.ic_notification_logo);
                    // The stored title serves as both ticker and content title.
                    mCompatBuilder.setTicker(lastMyDDayTitle);
                    mCompatBuilder.setWhen(System.currentTimeMillis());
                    mCompatBuilder.setContentTitle(lastMyDDayTitle);
                    mCompatBuilder.setContentText("\uc624\ub298 \ub4f1\ub85d\ud558\uc2e0 \uae30\ub150\uc77c\uc774 \uc788\uc2b5\ub2c8\ub2e4.");
                    mCompatBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                    mCompatBuilder.setContentIntent(pendingIntent);
                    mCompatBuilder.setAutoCancel(true);
                    nm.notify(3585, mCompatBuilder.build());
                }
            }
        }
    }

    /**
     * 커플 기념일 중 가장 가까운 날이 오늘이면 그 제목을 반환, 아니면 null
     */
    public  String getTodayAnniversaryTitle() {


        // Holds every candidate anniversary that is today or later; only the first after sorting
        // is used.
        ArrayList<CoupleDDayModel> mCoupleEvent = new ArrayList<>();


        // No couple data means no start date to count from, so there is nothing to report.
        MyDDayModel getMyDDay = mCommonUtil.getMyCoupleDDay(mContext);
        if (getMyDDay == null) {
            return null;
        }


        String mTime = mCommonUtil.getTodayDate();
        // Today and every candidate are parsed with the same yyyyMMdd pattern, so they compare as
        // whole days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        /*디데이 배열세팅*/
        int oldYear = Integer.valueOf(getMyDDay.getStartDate().substring(0,4));

        // Starts at 1 and grows each time a new calendar year is detected, so the first year
        // change gets number 1 in its title.
        int yearCount = 1;
        // i runs from 1 to 5999, but only multiples of 100 (100 to 5900, 59 values) produce
        // entries.
        for (int i=1;i < 6000;i++) {

            if (i%100 == 0) {
                // A yearly entry is made when the year of the offset date differs from the last
                // year seen; its date is that year plus the start date's month and day, e.g. start
                // 20200315 with an offset date in 2021 gives 20210315.
                if (Integer.valueOf(mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(), i).substring(0,4)) != oldYear) {
                    oldYear = Integer.valueOf(mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(), i).substring(0, 4));
                    CoupleDDayModel tempData = new CoupleDDayModel();
                    tempData.setAnniversaryDate( mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(), i).substring(0, 4) + getMyDDay.getStartDate().substring(4, 8));
                    tempData.setTitle(yearCount + "\uc8fc\ub144");
                    tempData.setInfoText(yearCount + "\uc8fc\ub144 \uae30\ub150\uc77c\uc5d4 \uc5b4\ub5a4 \uc774\ubca4\ud2b8\uac00 \uc88b\uc744\uae4c\uc694?");
                    tempData.setDdayCount(String.valueOf(mCommonUtil.getCommonDDay(mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(), i).substring(0, 4) + getMyDDay.getStartDate().substring(4, 8),mContext)));


                    try {
                        Date date1 = dateFormat.parse(mTime);
                        Date date2 = dateFormat.parse(mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(), i).substring(0, 4) + getMyDDay.getStartDate().substring(4, 8));


                        int result = date1.compareTo(date2);


                        // A positive result means today is after the anniversary, so it is
                        // dropped; today itself and later dates are kept.
                        if (result > 0) {
                            tempData.setAvailable(false);
                        } else {
                            tempData.setAvailable(true);
                        }


                    } catch (Exception e) {
                        // Dates that fail to parse are treated as past and left out.
                        tempData.setAvailable(false);
                    }

                    yearCount++;

                    if (tempData.isAvailable()) {
                        mCoupleEvent.add(tempData);
                    }
                }


                // A 100-day entry is made for every multiple of 100, whether or not a yearly entry
                // was also added for the same i.
                CoupleDDayModel tempData = new CoupleDDayModel();
                tempData.setAnniversaryDate(mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(), i));
                tempData.setTitle(i + "\uc77c \uae30\ub150\uc77c");
                tempData.setInfoText(i + "\uc77c \uae30\ub150\uc77c\uc5d4 \uc5b4\ub5a4 \uc774\ubca4\ud2b8\uac00 \uc88b\uc744\uae4c\uc694?");
                tempData.setDdayCount(String.valueOf(mCommonUtil.getCommonDDay(mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(), i),mContext)));

                try {
                    Date date1 = dateFormat.parse(mTime);
                    Date date2 = dateFormat.parse(mCommonUtil.getDayAgoDate(getMyDDay.getStartDate(), i));


                    int result = date1.compareTo(date2);


                    if (result > 0) {
                        tempData.setAvailable(false);
                    } else {
                        tempData.setAvailable(true);
                    }


                } catch (Exception e) {
                    tempData.setAvailable(false);
                }


                if (tempData.isAvailable()) {
                    mCoupleEvent.add(tempData);
                }



            }

        }

        // Returning here avoids get(0) on an empty list when every candidate is past.
        if (mCoupleEvent.isEmpty()) {
            return null;
        }

        // Only index 0 is examined afterwards, so the comparator decides which anniversary counts
        // as nearest.
        Collections.sort(mCoupleEvent,new DateAscCompare());

        long lastCount =  mCommonUtil.getCommonDDay(mCoupleEvent.get(0).getAnniversaryDate(),mContext);
        CommonLogWriter.d("\ucd94\ucd9c ==> " + lastCount);

        // Only a count of exactly 0 means today, so an upcoming but not yet reached date yields
        // null.
        if (lastCount == 0) {
            return  mCoupleEvent.get(0).getTitle();
        } else {
            return null;
        }

    }


}
