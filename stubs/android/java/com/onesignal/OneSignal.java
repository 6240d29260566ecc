// Stand-in for the OneSignal push SDK (com.onesignal): the served 3.6.x lacks
// enableInAppAlertNotification and needs Google Play services, which are not served. It makes a
// player id and a push token once per install (kept in the app's SharedPreferences), hands them to
// idsAvailable handlers, and keeps the notification-opened handler.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static final String PREFS = "onesignal_standin";

    private static NotificationOpenedHandler openedHandler;
    private static String userId;
    private static String registrationId;
    private static final List<IdsAvailableHandler> waiting = new ArrayList<>();

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler handler;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String player = prefs.getString("player_id", null);
            String token = prefs.getString("push_token", null);
            if (player == null || token == null) {
                player = UUID.randomUUID().toString();
                token = UUID.randomUUID().toString();
                prefs.edit().putString("player_id", player).putString("push_token", token).apply();
            }
            userId = player;
            registrationId = token;
            for (IdsAvailableHandler h : waiting) h.idsAvailable(userId, registrationId);
            waiting.clear();
        }
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** No notification is ever shown by the stand-in, so the setting has no effect. */
    public static void enableInAppAlertNotification(boolean enable) {
    }

    /** Calls the handler at once when init() has run, else when it runs. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (userId != null) handler.idsAvailable(userId, registrationId);
        else waiting.add(handler);
    }

    /** Delivers a notification open to the handler given at init, as a tap on a push would. */
    public static void handleNotificationOpen(OSNotificationOpenResult result) {
        if (openedHandler != null) openedHandler.notificationOpened(result);
    }
}
