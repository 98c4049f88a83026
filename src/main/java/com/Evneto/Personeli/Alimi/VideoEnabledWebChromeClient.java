/*
 * Swaps the page for the WebView's fullscreen video view and back, and reports each switch to an
 * optional listener. onShowCustomView keeps the video view and the WebView's callback, hides the
 * page and fills the video layout. onHideCustomView undoes those steps and then tells the WebView
 * the view is gone, and onBackPressed reuses it only while a video is showing. Whether a video is
 * showing depends only on whether videoView is null.
 */
package com.Evneto.Personeli.Alimi;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows the page's fullscreen (custom) video view in videoLayout in place of nonVideoLayout,
 * and puts the page back when the video ends or the back key is pressed.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private ToggledFullscreenCallback toggledFullscreenCallback;
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public VideoEnabledWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE rather than GONE keeps the page's space in the layout, so it does not reflow
        // while it is hidden.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return loadingView;
    }

    @Override
    public void onHideCustomView() {
        // Without this guard, a hide call before any show would call onCustomViewHidden on a null
        // callback, and a second hide would remove a view that is already gone.
        if (videoView == null) {
            return;
        }
        videoLayout.removeView(videoView);
        videoLayout.setVisibility(View.GONE);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // videoView is cleared before the WebView is notified, so a hide call made again from
        // inside that callback stops at the guard above.
        videoView = null;
        videoViewCallback.onCustomViewHidden();
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    /**
     * @return true when the back key ended a fullscreen video
     */
    public boolean onBackPressed() {
        if (videoView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
