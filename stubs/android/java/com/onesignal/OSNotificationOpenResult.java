// Stand-in for OneSignal's OSNotificationOpenResult (com.onesignal): what a notification-opened
// handler receives; the app's handler reads nothing from it.
package com.onesignal;

public class OSNotificationOpenResult {
}
