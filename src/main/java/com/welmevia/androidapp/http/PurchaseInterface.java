/*
 * @JavascriptInterface methods can be called from the page's script; WebView runs them on its own
 * bridge thread, not the UI thread. toLogin is the only one.
 */
package com.welmevia.androidapp.http;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.welmevia.androidapp.activity.LoginActivity;

/**
 * 购买页面（TGHtmlActivity）注入网页的 JavaScript 对象 "Purchase"，持有当前页面、套餐名和套餐 ID。
 * 网页端调用 toLogin() 登录。
 */
public class PurchaseInterface {

    private final Activity activity;
    private final String packageName;
    private final String pid;

    public PurchaseInterface(Activity activity, String packageName, String pid) {
        this.activity = activity;
        this.packageName = packageName;
        this.pid = pid;
    }

    /** 打开登录页（goToPageType 5），登录后 TGHtmlActivity.onActivityResult（请求 1）带用户 id 重新加载页面。 */
    @JavascriptInterface
    public void toLogin() {
        // Started with startActivityForResult so the login result returns to the hosting activity.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("goToPageType", 5);
        activity.startActivityForResult(intent, 1);
    }
}
