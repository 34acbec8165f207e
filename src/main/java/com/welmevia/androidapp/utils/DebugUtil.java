/*
 * Each level passes the tag and the message to the matching android.util.Log method.
 */
package com.welmevia.androidapp.utils;

import android.util.Log;

/**
 * 日志输出（android.util.Log）。消息为 null 时输出 "null"，避免 Log 抛出异常。
 */
public class DebugUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
