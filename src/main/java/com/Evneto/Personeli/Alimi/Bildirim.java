/*
 * Application class that keeps a static reference to itself and sets up OneSignal push
 * notifications on start. When a notification is opened, its handler builds an AnaSayfa intent
 * from the notification's launch URL, or from the site_adresi string when there is none. It then
 * adds the title and body as extras and starts the activity.
 */
package com.Evneto.Personeli.Alimi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

public class Bildirim extends Application {

    /**
     * Pending link stored by AnaSayfa.onLinkOpened when its WebView has not been created yet.
     */
    public static String urlink;
    final Context context = this;
    public String url;
    private LinkOpened linkOpened;
    private static Bildirim mInstance;


    /**
     * Returns null until onCreate has run.
     */
    public static synchronized Bildirim getInstance() {
        return mInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));

        // promptForPushNotifications will show the native Android notification permission prompt.
        OneSignal.setNotificationOpenedHandler(new NotificationHandler());
        OneSignal.promptForPushNotifications();
    }

    public void setListener(LinkOpened linkOpened) {
        this.linkOpened = linkOpened;
    }

    private class NotificationHandler implements OneSignal.OSNotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenedResult openedResult) {

            try {

                Context context = Bildirim.getInstance();
                String siteAddress = getString(R.string.site_adresi);
                String url = openedResult.getNotification().getLaunchURL();
                String title = openedResult.getNotification().getTitle();
                String message = openedResult.getNotification().getBody();
                Intent intent;
                if (url != null)
                    intent = AnaSayfa.newIntent(context, url);
                else
                    intent = AnaSayfa.newIntent(context, siteAddress);


                // String.valueOf turns a null title or body into the text "null" rather than
                // leaving the extra out.
                intent.putExtra("baslik", String.valueOf(title));
                intent.putExtra("mesaj", String.valueOf(message));
                // NEW_TASK is required because the activity is started from an application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);


            } catch (Throwable je) {
                je.printStackTrace();
            }

        }


    }


}
