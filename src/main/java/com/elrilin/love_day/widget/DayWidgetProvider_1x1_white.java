/*
 * Draws the light 1x1 home-screen widget, the same flow as the black variant with the white
 * layout. onReceive forwards an update broadcast to onUpdate for every placed instance of this
 * class. onUpdate loads the couple record via CommonUtil after BelraNia.init and writes the count
 * and nickname. It then wires taps to the intent from widgetClickIntent and pushes one RemoteViews
 * to all instances.
 */
package com.elrilin.love_day.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.elrilin.love_day.Activity.SettingsActivity;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;

public class DayWidgetProvider_1x1_white extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // For the update action, onUpdate runs again after super.onReceive, this time with every
        // id of this provider class looked up from the manager.
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(context, getClass()));
            this.onUpdate(context, mgr, ids);
        }
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // These looked-up ids, not appWidgetIds, decide which widgets are refreshed, so all
        // instances always receive the same content.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        // This is needed before widgetClickIntent reads BelraNia.prefs.
        BelraNia.init(context);

        // apply R styles to widget and update
        // NOTE: always use package "R"! Here,
        // R is "com.elrilin.love_day.R"
        CommonUtil mCommonUtil = new CommonUtil();

        MyDDayModel getMyInfo = mCommonUtil.getMyCoupleDDay(context);

        // A null record skips the whole refresh, leaving the previous widget content on screen.
        if(getMyInfo != null){
            RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_day_layout_1x1_white);

            String ddayString = mCommonUtil.d_day(getMyInfo.getStartDate(), context) + "일";

            // The count view gets the d_day result, the 일 suffix and a heart, for example "250일♥"
            // when d_day gives 250.
            updateViews.setTextViewText(R.id.tv_1x1_dday_count, ddayString + "♥");
            updateViews.setTextViewText(R.id.tv_user_name, getMyInfo.getCoupleNickname());

            // Both targets get the same destination. widgetClickIntent is simply evaluated twice,
            // which also repeats any toast it shows.
            updateViews.setOnClickPendingIntent(R.id.rl_app_1x1_widget_base_layout, widgetClickIntent(context));
            updateViews.setOnClickPendingIntent(R.id.tv_1x1_dday_count, widgetClickIntent(context));

            appWidgetManager.updateAppWidget(ids, updateViews);
        }
    }

    private PendingIntent widgetClickIntent(Context context){

        Intent clickIntent = null;
        CommonUtil mCommonUtil = new CommonUtil();

        // The stored action decides the tap target. Values 1 and 2 open AppStartManager or
        // SettingsActivity, values 3 and 4 try an installed app, and anything else falls back to
        // the intent built below.
        int widgetClickAction = BelraNia.prefs.getInt(DDayPrefConf.PREF_WIDGET_CLICK_ACTION, 0);

        clickIntent = new Intent(context, AppStartManager.class);
        // Only the fallback intent carries FLAG_ACTIVITY_NEW_TASK, because the branches for 1 and
        // 2 assign fresh intents without it.
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(widgetClickAction == 1){
            clickIntent = new Intent(context, AppStartManager.class);
        }
        else if(widgetClickAction == 2){
            clickIntent = new Intent(context, SettingsActivity.class);
        }
        else if(widgetClickAction == 3){
            // The install check happens at refresh time. When the package is absent, the toast
            // appears while the widget updates and the tap target stays the AppStartManager
            // fallback.
            if(mCommonUtil.isPackageInstalled(context, DDayPrefConf.packageName_kakaotalk)) {
                clickIntent = context.getPackageManager().getLaunchIntentForPackage(DDayPrefConf.packageName_kakaotalk);
            }
            else{
                Toast.makeText(context, "카카오톡이 설치되어 있지 않습니다.", Toast.LENGTH_LONG).show();
            }
        }
        else if(widgetClickAction == 4){
            if(mCommonUtil.isPackageInstalled(context, DDayPrefConf.packageName_naver_line)){
                clickIntent = context.getPackageManager().getLaunchIntentForPackage(DDayPrefConf.packageName_naver_line);
            }
            else{
                Toast.makeText(context, "라인이 설치되어 있지 않습니다.", Toast.LENGTH_LONG).show();
            }
        }

        // Using the fixed request code 1 with FLAG_UPDATE_CURRENT means matching intents share one
        // PendingIntent whose extras are replaced.
        return PendingIntent.getActivity(context, 1, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
