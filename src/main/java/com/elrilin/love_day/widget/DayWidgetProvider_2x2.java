/*
 * Draws the 2x2 home-screen widget with day count, couple nickname, start date and a round profile
 * picture. onReceive funnels update broadcasts into onUpdate for every instance of this class.
 * onUpdate reads the couple record through CommonUtil after BelraNia.init, fills the texts and
 * asks Picasso to load the picture into the same widget ids. It then sets three tap targets from
 * widgetClickIntent and pushes the text update straight away.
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

import com.squareup.picasso.Picasso;
import com.elrilin.love_day.Activity.SettingsActivity;
import com.elrilin.love_day.AppStartManager;
import com.elrilin.love_day.Common.CircleTransformation;
import com.elrilin.love_day.Common.CommonUtil;
import com.elrilin.love_day.Common.DDayPrefConf;
import com.elrilin.love_day.Model.MyDDayModel;
import com.elrilin.love_day.R;

import belrania.core.BelraNia;

public class DayWidgetProvider_2x2 extends AppWidgetProvider {


    private static final String TAG = "DayWidgetProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // super.onReceive has already handled the broadcast. Here onUpdate is called again with
        // all ids for this provider class.
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(context, getClass()));
            this.onUpdate(context, mgr, ids);
        }
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // The ids from the manager replace the appWidgetIds argument, so every placed 2x2 widget
        // is redrawn together.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        // This has to come before widgetClickIntent reads BelraNia.prefs.
        BelraNia.init(context);

        // apply R styles to widget and update
        // NOTE: always use package "R"! Here,
        // R is "com.elrilin.love_day.R"

        CommonUtil mCommonUtil = new CommonUtil();

        MyDDayModel getMyInfo = mCommonUtil.getMyCoupleDDay(context);

        // Without a couple record, nothing is built or pushed and the widget keeps its old
        // content.
        if(getMyInfo != null){
            RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_day_layout_2x2);

            String ddayString = mCommonUtil.d_day(getMyInfo.getStartDate(), context) + "일";

            // Unlike the 1x1 widgets, no heart is added: a d_day value of 100 shows as "100일".
            updateViews.setTextViewText(R.id.tv_dday_count, ddayString);
            updateViews.setTextViewText(R.id.tv_couple_nickname, getMyInfo.getCoupleNickname());
            // The start date goes through CommonUtil.DateToInfoDateString for display.
            updateViews.setTextViewText(R.id.tv_start_date, mCommonUtil.DateToInfoDateString(getMyInfo.getStartDate()));

            String coupleImgUrl = getMyInfo.getCoupleProfileImage();

            if (!coupleImgUrl.contains("http"))
                coupleImgUrl = "file://" + coupleImgUrl;

            // The avatar dimension resource gives a pixel size for the current screen density. The
            // image is resized to that square before the circle transform is applied.
            int dimen = context.getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size_65);

            Picasso picasso = Picasso.with(context);
            // Picasso loads asynchronously. Once the bitmap is ready, it updates iv_couple_image
            // on these widget ids itself, after the text update below has already been pushed.
            picasso.load(coupleImgUrl)
                    .transform(new CircleTransformation())
                    .resize(dimen, dimen)
                    .into(updateViews, R.id.iv_couple_image, ids);

            // Each of the three calls rebuilds the click intent. Any toast from widgetClickIntent
            // therefore appears three times per refresh.
            updateViews.setOnClickPendingIntent(R.id.rl_app_2x2_widget_base_layout, widgetClickIntent(context));
            updateViews.setOnClickPendingIntent(R.id.iv_couple_image, widgetClickIntent(context));
            updateViews.setOnClickPendingIntent(R.id.tv_dday_count, widgetClickIntent(context));

            appWidgetManager.updateAppWidget(ids, updateViews);
        }
    }

    private PendingIntent widgetClickIntent(Context context){

        Intent clickIntent = null;
        CommonUtil mCommonUtil = new CommonUtil();

        // The stored action selects the target: 1 AppStartManager, 2 SettingsActivity, 3 and 4
        // another app's launch intent. Any other value keeps the fallback below.
        int widgetClickAction = BelraNia.prefs.getInt(DDayPrefConf.PREF_WIDGET_CLICK_ACTION, 0);

        clickIntent = new Intent(context, AppStartManager.class);
        // The new intents in branches 1 and 2 do not carry this FLAG_ACTIVITY_NEW_TASK. It applies
        // only when the fallback is used.
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(widgetClickAction == 1){
            clickIntent = new Intent(context, AppStartManager.class);
        }
        else if(widgetClickAction == 2){
            clickIntent = new Intent(context, SettingsActivity.class);
        }
        else if(widgetClickAction == 3){
            // This check runs during the refresh. A missing app yields a toast then, and the tap
            // keeps opening AppStartManager.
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

        // Request code 1 with FLAG_UPDATE_CURRENT makes matching intents share one PendingIntent,
        // updated in place on each call.
        return PendingIntent.getActivity(context, 1, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
