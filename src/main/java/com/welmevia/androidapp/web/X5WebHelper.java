/*
 * Tears down an X5WebView when its page closes: loading stops, the client is dropped, and the view
 * is detached and destroyed.
 */
package com.welmevia.androidapp.web;

import android.view.ViewGroup;

/**
 * X5WebView 的释放
 */
public class X5WebHelper {

    /**
     * 页面销毁时调用：停止加载，从父布局移除并销毁 WebView。webView 为 null 时忽略。
     */
    public static void onDestroy(X5WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.setWebViewClient(null);
        webView.clearHistory();
        // A view without a parent skips the removal.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
