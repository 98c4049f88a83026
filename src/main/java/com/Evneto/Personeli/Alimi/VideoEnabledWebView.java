package com.Evneto.Personeli.Alimi;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The page's WebView, whose fullscreen videos {@link VideoEnabledWebChromeClient} shows.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
