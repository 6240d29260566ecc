/*
 * Reacts to a tapped push notification by starting AppStartManager in a new task. The application
 * context saved at construction is the one it starts from.
 */
package com.elrilin.love_day.Core.push;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.elrilin.love_day.AppStartManager;

/**
 * Opens the app from its start screen when a push notification is tapped.
 */
public class MowaNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    private final Context context;

    public MowaNotificationOpenedHandler(Context context) {
        // Only the application context is kept, so the handler never holds on to the screen or
        // service that created it, however long it lives.
        this.context = context.getApplicationContext();
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Intent intent = new Intent(context, AppStartManager.class);
        // A start from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, or Android
        // refuses the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
