package com.welmevia.androidapp.http;

import android.app.Activity;

/**
 * 购买页面（TGHtmlActivity）注入网页的 JavaScript 对象 "Purchase"，持有当前页面、套餐名和套餐 ID。
 * 网页端调用的方法在本项目中没有出处，故不提供。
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
}
