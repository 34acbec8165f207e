/*
 * A system WebView set up in its constructor for viewing files: JavaScript and DOM storage on,
 * page fitted to the view's width, pinch zoom without on-screen buttons, and links kept inside
 * this view.
 */
package com.welmevia.androidapp.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 文件查看用的 WebView（系统 WebView）：开启 JavaScript、DOM 存储和缩放，
 * 按页面宽度适配，页面内的链接在本视图中打开。
 */
public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode scales a page wider than the view down to fit
        // on first load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this view instead of
                // passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
