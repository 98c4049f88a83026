/*
 * Robolectric tests that drive the home page's WebView through the client objects the activity put
 * on it, checking page loading, link routing, fullscreen video and the back key. Each test gets a
 * fresh activity from the field initialisers through start, which finishes setup and drains the
 * main looper so the WebView's fragment exists before webView and progressBar are looked up. The
 * tests call the captured WebViewClient and WebChromeClient callbacks directly and read back the
 * URL the shadow last recorded and the intents the activity started.
 */
package com.Evneto.Personeli.Alimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnaSayfaTest {

    static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Fragment commits are posted to the main looper, so without idling the WebView would not
        // be in the layout yet and findViewById would return null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * JUnit makes a new instance for each test method, so these fields and the activity are never
     * shared between tests.
     */
    private final MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    private final WebView webView = activity.findViewById(R.id.webView);
    private final View progressBar = activity.findViewById(R.id.progressBar);
    private final WebViewClient client = shadowOf(webView).getWebViewClient();

    @Test
    public void pageLoadsSiteAndShowsProgressWhileLoading() {
        assertEquals("https://jobsite.example/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());

        client.onPageStarted(webView, "https://jobsite.example/ilan/1", null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        client.onPageFinished(webView, "https://jobsite.example/ilan/1");
        assertEquals(View.GONE, progressBar.getVisibility());

        client.onPageStarted(webView, "https://jobsite.example/ilan/2", null);
        // The failing request reports isForMainFrame false, and the test still expects the
        // progress bar to be hidden afterwards.
        client.onReceivedError(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://jobsite.example/ilan/2"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, null);
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    /**
     * This asserts that the client consumed the URL, then returns the next intent the activity
     * started, or null if there was none.
     */
    private Intent opened(String url) {
        assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenInTheirAppsOrInThePage() {
        Intent dial = opened("tel:+905551234567");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+905551234567", dial.getDataString());
        // These three links must leave as a plain ACTION_VIEW that carries the URL unchanged.
        for (String url : new String[]{"whatsapp://send?text=ilan", "https://t.me/ilanlar", "https://twitter.com/ilanlar"}) {
            Intent view = opened(url);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
        // For this link the expected intent names a specific app package rather than leaving the
        // choice to the system.
        assertEquals("com.facebook.katana", opened("https://m.facebook.com/ilanlar").getComponent().getPackageName());
        Intent mail = opened("mailto:ik@jobsite.example");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("ik@jobsite.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Store web links must be rewritten to the market scheme with the same id parameter.
        assertEquals("market://details?id=com.example.app",
                opened("https://play.google.com/store/apps/details?id=com.example.app").getDataString());

        // The site's own pages still return true, but they load in the same WebView instead of
        // starting an activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://jobsite.example/ilan/7"));
        assertEquals("https://jobsite.example/ilan/7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://jobsite.example/ilan.pdf?no=4&tur=tam"));
        // A PDF link loads through the document viewer with the whole original URL percent-encoded
        // as its url parameter, so "?" becomes %3F, "&" becomes %26 and "=" becomes %3D, and the
        // PDF's own query survives as one value.
        assertEquals("https://docs.google.com/viewer?url=https%3A%2F%2Fjobsite.example%2Filan.pdf%3Fno%3D4%26tur%3Dtam",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals("PDF Dosyası Açılıyor... ", ShadowToast.getTextOfLatestToast());
        // Each earlier opened call took its intent off the queue, so null here means neither
        // in-page load started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private boolean has(int flag) {
        return (activity.getWindow().getAttributes().flags & flag) != 0;
    }

    /** What a back press hands the WebView's key listener, which Robolectric's WebView does not call */
    private void pressBack() {
        // This reads View's private listener holder and its key listener by field name, so it
        // depends on the framework's internal field names and would throw if the page set no key
        // listener.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        // A real press sends a down event and then an up event, and sending both covers a listener
        // that acts on either one.
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void fullscreenVideoTakesTheWindowUntilHiddenOrBack() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        ViewGroup videoLayout = activity.findViewById(R.id.videoLayout);
        View video = new View(activity);
        boolean[] hidden = {false};
        // Round 0 ends the video through the chrome client and round 1 ends it with the back key,
        // and reusing the same view checks that showing again after a hide works.
        for (int round = 0; round < 2; round++) {
            hidden[0] = false;
            chrome.onShowCustomView(video, () -> hidden[0] = true);
            // The client only changes view visibility, so these window flags must come from
            // whatever the page does when it is told fullscreen has started.
            assertTrue(has(WindowManager.LayoutParams.FLAG_FULLSCREEN));
            assertTrue(has(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            assertSame(video, videoLayout.getChildAt(0));
            assertEquals(View.VISIBLE, videoLayout.getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
            if (round == 0) {
                chrome.onHideCustomView();
            } else {
                pressBack();
            }
            assertTrue(hidden[0]);
            assertFalse(has(WindowManager.LayoutParams.FLAG_FULLSCREEN));
            assertFalse(has(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            assertEquals(0, videoLayout.getChildCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
        }
        // Having no toast and no finishing shows that the back press in round 1 was used up by the
        // video and did not fall through to the leave-the-app handling.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backGoesBackThenTwoPressesLeave() {
        // With history, one press must call goBack once and show no toast.
        shadowOf(webView).setCanGoBack(true);
        pressBack();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertNull(ShadowToast.getLatestToast());

        // Without history, the first press only warns with a toast, and the second press starts
        // the home screen and finishes the activity.
        shadowOf(webView).setCanGoBack(false);
        pressBack();
        assertEquals("Çıkmak için 2 kez tıklayınız..", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openedLinkLoadsInPage() {
        LinkOpened page = (LinkOpened) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        page.onLinkOpened("https://jobsite.example/ilan/9");
        assertEquals("https://jobsite.example/ilan/9", shadowOf(webView).getLastLoadedUrl());
    }
}
