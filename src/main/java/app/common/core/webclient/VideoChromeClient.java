/*
 * WebChromeClient that switches the screen between the browser layout and a full-screen video
 * container. onShowCustomView stores the view and callback that the WebView passes in and shows
 * the view in videoLayout. onHideCustomView undoes those steps in reverse and informs the WebView
 * through the stored callback. fullscreenCallback is called without a null check, so it must be
 * set before a page enters full screen.
 */
package app.common.core.webclient;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import pk.garteno.allvideodownloader.View.VideoEnabledWebView;

/**
 * Shows a page's full-screen video in videoLayout in place of the browser layout, and the page
 * load progress in the progress bar.
 */
public class VideoChromeClient extends WebChromeClient {

    /**
     * Told when a video enters (true) or leaves (false) full screen.
     */
    public interface FullscreenCallback {
        void onFullscreenChanged(boolean isFullscreen);
    }

    public View nonVideoLayout;
    public ViewGroup videoLayout;
    public View loadingView;
    public VideoEnabledWebView webView;
    public ProgressBar progressBar;
    /**
     * Non-null only between onShowCustomView and onHideCustomView.
     */
    public View customView;
    public CustomViewCallback customViewCallback;
    public FullscreenCallback fullscreenCallback;

    public VideoChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView, ProgressBar progressBar) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        // videoLayout is a sibling of the browser layout, so it stays visible while that is hidden.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        fullscreenCallback.onFullscreenChanged(true);
    }

    @Override
    public void onHideCustomView() {
        videoLayout.setVisibility(View.GONE);
        videoLayout.removeView(customView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // The stored callback is used before the fields are cleared, because it is read from
        // customViewCallback. Clearing afterwards means the next show starts with no leftover
        // view.
        customViewCallback.onCustomViewHidden();
        customView = null;
        customViewCallback = null;
        fullscreenCallback.onFullscreenChanged(false);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Made visible each time the WebView asks for it. Nothing in this class hides it again.
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }

    /**
     * The bar shows while a page loads and goes away at 100.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
