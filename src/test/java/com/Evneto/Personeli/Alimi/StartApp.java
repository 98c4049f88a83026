package com.Evneto.Personeli.Alimi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Toolbar;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its manifest says (Bildirim, then the launcher activity) and prints what the
 * screen holds. With -Durl=..., a tapped notification with that launch URL comes first, through
 * the push stand-in, and the activity it asks for is started: mvn test -Dtest=StartApp [-Durl=...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String url = System.getProperty("url");
        if (url != null) {
            OneSignal.notificationTapped("Başlık", "Mesaj", url);
            intent = shadowOf(app).getNextStartedActivity();
        }
        MainActivity activity = AnaSayfaTest.start(intent);
        WebView webView = activity.findViewById(R.id.webView);
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Title: " + activity.getTitle());
        System.out.println("WebView URL: " + shadowOf(webView).getLastLoadedUrl());
        Menu menu = actionBarMenu(activity);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
    }

    /** The menu that the window's action bar shows */
    static Menu actionBarMenu(MainActivity activity) {
        int id = Resources.getSystem().getIdentifier("action_bar", "id", "android");
        return ((Toolbar) activity.getWindow().getDecorView().findViewById(id)).getMenu();
    }
}
