/*
 * Stand-in for the OneSignal push SDK, which is not built here: it holds the app's handler and
 * hands it each notification the user taps; there is no push server, network or permission prompt.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static OSNotificationOpenedHandler notificationOpenedHandler;

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    public static void promptForPushNotifications() {
    }

    /**
     * Stands for the user tapping a received notification; launchUrl may be null.
     */
    public static void notificationTapped(String title, String body, String launchUrl) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(
                    new OSNotificationOpenedResult(new OSNotification(title, body, launchUrl)));
        }
    }
}
