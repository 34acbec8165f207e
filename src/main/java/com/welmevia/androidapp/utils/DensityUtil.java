/*
 * Converts dp to pixels and reads the screen size from the display metrics of the given context's
 * resources.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕大小。
 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入。例如密度 3.0 时 6dp 为 18px。
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds half up for positive values: 2.5dp at density 1.5
        // gives 3.75 + 0.5, which truncates to 4px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
