/*
 * Robolectric tests of how the app is entered: from the launcher, from the options menu, from an
 * intent carrying a page URL and from a tapped push notification. Activities are started with
 * AnaSayfaTest.start so their fragments exist. Results are read from the URL the WebView last
 * loaded and from the intents that the activity or the application recorded as started.
 */
package com.Evneto.Personeli.Alimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String loadedUrl(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void appStartsFromManifestOnHomePage() {
        // The notification test below needs an opened handler registered at startup, because
        // notificationTapped does nothing when there is none.
        assertTrue(app instanceof Bildirim);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = AnaSayfaTest.start(launch);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main) instanceof AnaSayfa);
        assertEquals("https://jobsite.example/", loadedUrl(activity));
        // A launch that carries only a baslik extra and no URL must still open the site's home
        // page.
        assertEquals("https://jobsite.example/", loadedUrl(AnaSayfaTest.start(launch.putExtra("baslik", "Duyuru"))));
    }

    private Intent choose(MainActivity activity, Menu menu, int id) {
        // performIdentifierAction runs the item as if it were tapped, and idling lets posted work
        // finish before the started intent is read.
        assertTrue(menu.performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuOpensHomeAndPrivacyPagesAndSharesStoreLink() {
        MainActivity activity = AnaSayfaTest.start(new Intent(app, MainActivity.class));
        Menu menu = StartApp.actionBarMenu(activity);
        // Only these two bits are compared, so any other flags on the intent do not affect the
        // result.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        int[] items = {R.id.anasayfa2, R.id.gizlilik};
        String[] urls = {"https://jobsite.example", "https://jobsite.example/gizlilik-ilkeleri"};
        for (int i = 0; i < items.length; i++) {
            Intent page = choose(activity, menu, items[i]);
            assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
            // The home item's expected URL has no trailing slash, unlike the launch URL asserted
            // in the test above.
            assertEquals(urls[i], page.getStringExtra(AnaSayfa.EXTRA_URL));
            assertEquals(flags, page.getFlags() & flags);
        }

        Intent chooser = choose(activity, menu, R.id.paylas);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent inside its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text ends with the application id, so this expectation follows the build's
        // applicationId.
        assertEquals("https://play.google.com/store/apps/details?id=com.Evneto.Personeli.Alimi", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void urlExtraLoadsThatPageAndHidesProgress() {
        // newIntent places the URL where the page reads it, and the progress bar must already be
        // hidden after setup even though no page-finished callback is driven here.
        MainActivity activity = AnaSayfaTest.start(AnaSayfa.newIntent(app, "https://jobsite.example/ilan/3"));
        assertEquals("https://jobsite.example/ilan/3", loadedUrl(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void tappedNotificationOpensItsLinkOrTheSite() {
        // The handler starts the activity from the application rather than from an activity, so
        // the intent is read from the application's shadow and must carry NEW_TASK.
        OneSignal.notificationTapped("Yeni ilan", "Kamu personeli alımı", "https://jobsite.example/ilan/5");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Yeni ilan", intent.getStringExtra("baslik"));
        assertEquals("Kamu personeli alımı", intent.getStringExtra("mesaj"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("https://jobsite.example/ilan/5", loadedUrl(AnaSayfaTest.start(intent)));

        // A null launch URL falls back to the site's home page, written with a trailing slash.
        OneSignal.notificationTapped("Duyuru", "Bağlantısız", null);
        assertEquals("https://jobsite.example/", shadowOf(app).getNextStartedActivity().getStringExtra(AnaSayfa.EXTRA_URL));
    }
}
