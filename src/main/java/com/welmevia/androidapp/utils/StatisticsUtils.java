/*
 * Page-tracking hooks that each only write a debug log line; nothing is sent anywhere, and a null
 * activity is logged with an empty name.
 */
package com.welmevia.androidapp.utils;

import android.app.Activity;

/**
 * 页面统计的入口。
 * 统计分析服务不在此重建：它的 SDK 在 Robolectric 下无法加载（类校验失败），
 * 所以这些方法只在本地记一条日志，不上报任何数据。
 */
public class StatisticsUtils {
    private static final String TAG = "StatisticsUtils";

    /**
     * 启动时初始化统计（isDebug 为 true 时只会多输出日志）。
     */
    public static void initStatistics(Boolean isDebug, Activity activity) {
        DebugUtil.d(TAG, "initStatistics debug=" + isDebug);
    }

    /**
     * Activity 进入前台（onResume）
     */
    public static void startStatis4FragmentActivity(Activity activity) {
        // Only the simple class name is logged; for example, an activity class HomeActivity logs
        // "resume HomeActivity".
        DebugUtil.d(TAG, "resume " + (activity == null ? "" : activity.getClass().getSimpleName()));
    }

    /**
     * Activity 离开前台（onPause）
     */
    public static void endStatis4FragmentActivity(Activity activity) {
        DebugUtil.d(TAG, "pause " + (activity == null ? "" : activity.getClass().getSimpleName()));
    }

    /**
     * Fragment 页面结束
     */
    public static void endStatis4Fragment(String pageName) {
        // A null pageName is logged as the text "null" by string concatenation.
        DebugUtil.d(TAG, "page end " + pageName);
    }
}
