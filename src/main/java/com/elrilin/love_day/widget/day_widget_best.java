/*
 * Draws a home-screen widget with day count, couple nickname and a round profile picture, using
 * the layout widget_day_widget_layout. onReceive sends update broadcasts to onUpdate with every
 * instance of this class. onUpdate initialises BelraNia, reads the couple record with CommonUtil
 * and fills the texts. It then starts Picasso's asynchronous image load into the same ids, sets
 * three tap targets from widgetClickIntent and pushes the texts at once.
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

public class day_widget_best extends AppWidgetProvider  {

    private static final String TAG = "DayWidgetProvider";

    @Override
    public void onReceive(Context context, Intent intent) {

        super.onReceive(context, intent);

        // The broadcast has already gone through super.onReceive. For the update action, onUpdate
        // is invoked again with all ids for this provider class.
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(context, getClass()));
            this.onUpdate(context, mgr, ids);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // These ids, not appWidgetIds, are the ones refreshed, so every instance of this provider
        // shows the same content.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));

        // This must precede widgetClickIntent, which reads BelraNia.prefs.
        BelraNia.init(context);
        // Like the other widgets, this reads a single couple record from CommonUtil; there is no
        // per-widget configuration.
        CommonUtil mCommonUtil = new CommonUtil();

        MyDDayModel getMyInfo = mCommonUtil.getMyCoupleDDay(context);

        // When the record is null, no RemoteViews is pushed and the widget stays as it was.
        if(getMyInfo != null){
            RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_day_widget_layout);

            String ddayString = mCommonUtil.d_day(getMyInfo.getStartDate(), context) + "일";

            // A d_day value of 365 shows as "365일", with no heart.
            updateViews.setTextViewText(R.id.tv_dday_count, ddayString);
            updateViews.setTextViewText(R.id.tv_couple_nickname, getMyInfo.getCoupleNickname());

            String coupleImgUrl = getMyInfo.getCoupleProfileImage();

            if (!coupleImgUrl.contains("http"))
                coupleImgUrl = "file://" + coupleImgUrl;

            // The pixel size comes from the avatar dimension resource. The image is scaled to that
            // square and then cut to a circle.
            int dimen = context.getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size_30);

            Picasso picasso = Picasso.with(context);
            // Picasso completes later and applies the bitmap to iv_couple_image on these ids by
            // itself. The text update below does not wait for it.
            picasso.load(coupleImgUrl)
                    .transform(new CircleTransformation())
                    .resize(dimen, dimen)
                    .into(updateViews, R.id.iv_couple_image, ids);

            // Three separate widgetClickIntent calls mean a missing-app toast can show three times
            // per refresh.
            updateViews.setOnClickPendingIntent(R.id.rl_app_widget_base_layout, widgetClickIntent(context));
            updateViews.setOnClickPendingIntent(R.id.iv_couple_image, widgetClickIntent(context));
            updateViews.setOnClickPendingIntent(R.id.tv_dday_count, widgetClickIntent(context));

            appWidgetManager.updateAppWidget(ids, updateViews);
        }
    }

    private PendingIntent widgetClickIntent(Context context){

        Intent clickIntent = null;
        CommonUtil mCommonUtil = new CommonUtil();

        // The stored action chooses the target: 1 AppStartManager, 2 SettingsActivity, 3 and 4
        // another app. Other values keep the fallback built below.
        int widgetClickAction = BelraNia.prefs.getInt(DDayPrefConf.PREF_WIDGET_CLICK_ACTION, 0);

        clickIntent = new Intent(context, AppStartManager.class);
        // FLAG_ACTIVITY_NEW_TASK stays only on this fallback. Branches 1 and 2 create new intents
        // without it.
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(widgetClickAction == 1){
            clickIntent = new Intent(context, AppStartManager.class);
        }
        else if(widgetClickAction == 2){
            clickIntent = new Intent(context, SettingsActivity.class);
        }
        else if(widgetClickAction == 3){
            // This check runs when the widget is refreshed, not on tap. A missing app produces the
            // toast during the refresh and leaves AppStartManager as the target.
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

        // Request code 1 and FLAG_UPDATE_CURRENT make matching intents reuse one PendingIntent,
        // updated on every call.
        return PendingIntent.getActivity(context, 1, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
