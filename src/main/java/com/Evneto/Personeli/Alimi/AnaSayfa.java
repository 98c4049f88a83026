/*
 * Shows web pages in a WebView, loading either a URL passed in the host activity's intent or a
 * default start page, and keeps web links inside that view. onCreateView inflates the layout,
 * wires a video-capable chrome client whose fullscreen callback changes window flags, then calls
 * initWebView. initWebView installs the client that sends special schemes and hosts to other apps,
 * sets zoom and script options, and handles the back key. The static newIntent helpers build the
 * intents this fragment later reads its URL from. onLinkOpened lets the application object push a
 * new URL into the view once it exists.
 */
package com.Evneto.Personeli.Alimi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Implements LinkOpened so Bildirim can hold this fragment as its listener, but it registers
 * itself only when no URL extra arrived.
 */
public class AnaSayfa extends Fragment implements LinkOpened {


    /**
     * Intent extra key written by newIntent(Context, String) and read back in onCreateView and
     * handleExtras.
     */
    public static final String EXTRA_URL = "url";
    /**
     * Last URL taken from the extras; only handleExtras writes it.
     */
    private String mUrl;
    private ProgressBar progressBar;
    View view;
    Context context;
    private Context mContext;
    private Activity mActivity;

    private VideoEnabledWebChromeClient webChromeClient;
    private VideoEnabledWebView webView;
    /**
     * Counts back presses made when the WebView has no history left; reaching 2 leaves the app.
     */
    int counter_back = 0;
    /**
     * Start page loaded when no URL extra exists; onPageStarted overwrites it with each page that
     * begins loading.
     */
    String current_page_url = "https://jobsite.example/";
    private int counter;

    /**
     * Targets MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance
     * in the task are cleared instead of a new copy being stacked on top.
     */
    public static Intent newIntent(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Task'ı temizle
        return i;
    }

    /**
     * Same as above, plus the URL under EXTRA_URL, which onCreateView finds in
     * getActivity().getIntent() and passes to handleExtras.
     */
    public static Intent newIntent(Context context, String url) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Task'ı temizle
        i.putExtra(EXTRA_URL, url); //Urlyi Iletildi.
        return i;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_webview, container, false);
        // Initialize view
        webView = view.findViewById(R.id.webView);
        registerForContextMenu(webView);
        View nonVideoLayout = view.findViewById(R.id.nonVideoLayout); // viewGroup layout
        ViewGroup videoLayout = view.findViewById(R.id.videoLayout);
        // Inflated without a parent and handed to the chrome client to show while a video loads.
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null); // Your own view, read javadoc
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView) // See all available constructors...
        {

            // Left empty, so progress ticks change nothing here; the progress bar follows the page
            // start, finish and error callbacks in initWebView instead.
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };

        // Çizgiyi gizle
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {

                // Entering fullscreen hides the status bar and keeps the screen awake while video
                // plays; leaving clears both flags again.
                if (fullscreen) {

                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; //Çizgiyi Gizle
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; // Uyku secenegi devredısı
                    getActivity().getWindow().setAttributes(attrs);
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                        // setSystemUiVisibility replaces the whole value on each call, so only the
                        // second call takes effect: low profile plus light status bar.
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN; //Çizgiyi Göster
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; //Uyku secenegi aç
                    getActivity().getWindow().setAttributes(attrs);
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                        // Same replacement rule: the VISIBLE call is overwritten at once, leaving
                        // only the light status bar flag.
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }

            }
        });
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new InsideWebViewClient());
        progressBar = view.findViewById(R.id.progressBar);


        // Must run after progressBar is found, because the client callbacks it installs use that
        // field.
        initWebView();


        // The URL extra is read from the hosting activity's intent, as built by newIntent(Context,
        // String).
        Bundle extras = getActivity().getIntent().getExtras(); //Bildirimle gelen nesne
        if (extras != null && extras.containsKey(EXTRA_URL)) {

            handleExtras(extras);

        } else {
            //load url
            webView.loadUrl(current_page_url);
            // Set only on this branch, so Bildirim's listener points at this fragment only when it
            // opened without a URL extra.
            Bildirim.getInstance().setListener(this); //Dinleyici Atandı.
        }


        return view;
    }

    /*
    Bildirimden gelen url bagla.
     */
    private void handleExtras(Bundle extras) {
        // Hidden up front; onPageStarted shows it again as soon as the load begins.
        progressBar.setVisibility(View.GONE);
        //load url
        //get the url from extras
        if (extras.containsKey(EXTRA_URL)) {

            mUrl = extras.getString(EXTRA_URL);
            webView.loadUrl(mUrl);
        }

    }

    @Override
    public void onLinkOpened(String urlink) {
        Log.i("ContentValues", "onLinkOpened: " + urlink);
        // If the view has not been created yet, the link is parked in the static Bildirim.urlink
        // instead of being loaded.
        if (webView != null) {
            webView.loadUrl(urlink);
        } else {
            Bildirim.urlink = urlink;
        }
    }


    private void initWebView() {

        // Besides routing links, this client drives the progress bar: onPageStarted shows it, and
        // onPageFinished and onReceivedError hide it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                progressBar.setVisibility(View.VISIBLE);
                // Keeps current_page_url in step with whichever page is loading.
                current_page_url = url;


            }

            // Checks run in order. Phone, chat-app and mail schemes are handed off and return
            // true. http and https are loaded here and then fall through to the store, host and
            // PDF checks. Anything still unmatched reaches the final return.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Host is read once here and compared later against three fixed hosts.
                String host = Uri.parse(url).getHost();
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url != null && url.startsWith("whatsapp://")) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else if (url.startsWith("mailto:")) {
                    // Extract email from the mailto link
                    String email = url.substring("mailto:".length());

                    // Create an intent to send an email
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    // For "mailto:x" the address "x" goes into EXTRA_EMAIL, while the intent data
                    // stays a bare "mailto:" so that ACTION_SENDTO reaches mail apps.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

                    // Start the email app
                    startActivity(intent);

                    // Return true to indicate that we have handled the URL
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Loads the page directly but does not return, so an http link can still be
                    // caught by the store, host or PDF checks below.
                    view.loadUrl(url);

                }

                // Play Store links open in the market app
                if (url.contains("/store/apps/details?id=")) {

                    // 23 is the length of "/store/apps/details?id=". For
                    // ".../store/apps/details?id=com.example.app" the substring is
                    // "com.example.app", which is then opened through the market: scheme.
                    int index = url.indexOf("/store/apps/details?id=") + 23;
                    String packageName = url.substring(index);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    getActivity().startActivity(intent);
                    return true;
                }

                // Each of the three host branches opens the URL in an outside app, reloads the
                // WebView and returns true so the page itself does not move on.
                if ("t.me".equals(host)) {


                    // Open the Telegram URL in the default handler (either the Telegram app or browser).
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    webView.reload();

                    return true; // This performs all the "actions" when our URL is found.
                } else if ("m.facebook.com".equals(host)) {

                    // Try the Facebook app first, otherwise open the URL in the default handler
                    try {
                        // Starts a fixed class in another package; if that throws, the catch falls
                        // back to a plain ACTION_VIEW of the URL.
                        Intent intent = new Intent(Intent.CATEGORY_LAUNCHER);
                        intent.setClassName("com.facebook.katana", "com.facebook.katana.LoginActivity");
                        startActivity(intent);
                        webView.reload();
                    } catch (Exception exception) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        webView.reload();
                    }

                    return true; // This performs all the "actions" when our URL is found.
                } else if ("twitter.com".equals(host)) {

                    // Open the Other URL in the default handler
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    webView.reload();

                    return true; // This performs all the "actions" when our URL is found.
                }


                // Matches ".pdf" anywhere in the URL, for example "a/file.pdf?dl=1", and shows the
                // file through an online viewer with the original URL encoded as a query
                // parameter.
                if (url.contains(".pdf")) {

                    webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(url));
                    Toast.makeText(getContext(), "PDF Dosyası Açılıyor... ", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // True for http and https, because view.loadUrl above already started them; false
                // hands any other scheme back to the WebView.
                return url.startsWith("http:") || url.startsWith("https:");

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);

            }


            @Override
            public void onLoadResource(WebView view, String url) {


                // Runs on every resource load, not once per page, resetting the page's viewport
                // meta tag so pinch zoom up to 5x stays allowed. The script assumes a viewport
                // meta element exists.
                String viewportFix = "javascript:document.getElementsByName(\"viewport\")[0].setAttribute(\"content\", \"width=device-width, initial-scale=1.0, maximum-scale=5.0, user-scalable=yes\");";
                view.loadUrl(viewportFix);
                super.onLoadResource(view, url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
            }
        });


        // Pinch zoom stays on while the on-screen zoom buttons are hidden; JavaScript must be
        // enabled for the viewport script above to run.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);


        //get cookies in webview
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key-up and other non-DOWN events are consumed with no action, so each back press
                // is handled once, on ACTION_DOWN.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }

                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    // Back first lets the chrome client leave fullscreen video, then steps back in
                    // page history, and only at the start of history counts toward leaving the
                    // app.
                    if (!webChromeClient.onBackPressed()) {
                        if (webView.canGoBack()) {

                            webView.goBack();
                        } else {

                            // counter_back is never reset in this class, so any second back press
                            // at the start of history exits, even long after the first.
                            counter_back++;
                            if (counter_back == 2) {
                                // Sends the user to the home screen and finishes the host
                                // activity.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();

                            } else {
                                Toast.makeText(getContext(), "Çıkmak için 2 kez tıklayınız..", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                // Returning false leaves DOWN events unconsumed, so the back key also reaches
                // later handlers.
                return false;
            }

        });


    }


    /**
     * Loads every requested URL in the same WebView and returns true to stop the default handling.
     */
    private class InsideWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // force a new url to open in the current Webview, instead of default (Chrome)
            view.loadUrl(url);
            return true;
        }
    }

}
