/*
 * Forwards the bottom short toast call unchanged to the activity package's ToastUtil.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;

/**
 * TGHtmlActivity 使用的提示；与 activity.ToastUtil 显示方式相同。
 */
public class ToastUtil {

    public static void showShortoastBottom(Context context, String msg) {
        com.welmevia.androidapp.activity.ToastUtil.showShortoastBottom(context, msg);
    }
}
