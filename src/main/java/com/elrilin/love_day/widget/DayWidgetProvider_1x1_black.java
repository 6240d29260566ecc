/*
 * Draws the dark 1x1 home-screen widget with the couple's day count and nickname. An update
 * broadcast reaching onReceive is widened to every placed instance of this provider and handed to
 * onUpdate. onUpdate initialises BelraNia, loads the couple record through CommonUtil, fills the
 * black layout and attaches tap targets. widgetClickIntent picks the tap target from a stored
 * preference, so it depends on that init having run.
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

public class DayWidgetProvider_1x1_black extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // super.onReceive already dispatches standard widget broadcasts. For the update action,
        // this block then calls onUpdate again with the ids of all instances of this provider
        // class, whatever ids the broadcast carried.
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(context, getClass()));
            this.onUpdate(context, mgr, ids);
        }
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // The appWidgetIds argument is not used below. Every instance of this provider is redrawn
        // from the single RemoteViews built here.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        // This must run before widgetClickIntent, which reads BelraNia.prefs.
        BelraNia.init(context);

        // apply R styles to widget and update
        // NOTE: always use package "R"! Here,
        // R is "com.elrilin.love_day.R"
        CommonUtil mCommonUtil = new CommonUtil();

        MyDDayModel getMyInfo = mCommonUtil.getMyCoupleDDay(context);

        // With no couple record, the method returns without updating, so the widget keeps whatever
        // it last showed.
        if(getMyInfo != null){
            RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_day_layout_1x1_black);

            String ddayString = mCommonUtil.d_day(getMyInfo.getStartDate(), context) + "일";

            // If d_day yields 100, the count view reads "100일♥".
            updateViews.setTextViewText(R.id.tv_1x1_dday_count, ddayString + "♥");
            updateViews.setTextViewText(R.id.tv_user_name, getMyInfo.getCoupleNickname());

            // Each call builds its own PendingIntent. Both use request code 1 and the same target,
            // so they resolve to one shared PendingIntent.
            updateViews.setOnClickPendingIntent(R.id.rl_app_1x1_widget_base_layout, widgetClickIntent(context));
            updateViews.setOnClickPendingIntent(R.id.tv_1x1_dday_count, widgetClickIntent(context));

            appWidgetManager.updateAppWidget(ids, updateViews);
        }
    }

    private PendingIntent widgetClickIntent(Context context){

        Intent clickIntent = null;
        CommonUtil mCommonUtil = new CommonUtil();

        // The preference selects the tap target: 1 is AppStartManager, 2 is SettingsActivity, and
        // 3 and 4 are another app's launch intent. 0, the default, and any other value keep the
        // intent built just below.
        int widgetClickAction = BelraNia.prefs.getInt(DDayPrefConf.PREF_WIDGET_CLICK_ACTION, 0);

        clickIntent = new Intent(context, AppStartManager.class);
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(widgetClickAction == 1){
            clickIntent = new Intent(context, AppStartManager.class);
        }
        else if(widgetClickAction == 2){
            clickIntent = new Intent(context, SettingsActivity.class);
        }
        else if(widgetClickAction == 3){
            // This runs while the widget is being built, not on tap. A missing app therefore shows
            // the toast during each refresh, once per widgetClickIntent call, and a later tap
            // opens AppStartManager.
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

        // Request code 1 with FLAG_UPDATE_CURRENT makes a later call for a matching intent update
        // the existing PendingIntent instead of adding another.
        return PendingIntent.getActivity(context, 1, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
