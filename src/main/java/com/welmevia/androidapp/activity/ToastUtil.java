/*
 * Shows short toasts either at the system's default bottom position or centred on screen. A null
 * context shows nothing.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 短时提示：底部（系统默认位置）或屏幕中间。context 为 null 时不显示。
 */
public class ToastUtil {

    public static void showShortoastBottom(Context context, String msg) {
        if (context == null) {
            return;
        }
        // Using the application context keeps the toast from holding a reference to the calling
        // activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastCenter(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // Zero offsets place the toast exactly at the screen centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
