/*
 * Thin static wrapper over one private preferences file: each call fetches the file by name and
 * reads or writes a single key.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmevia.androidapp.application.TGApplication;

/**
 * 应用的本地配置（SharedPreferences）。所有方法都是静态的，使用 TGApplication.mContext，
 * 因此 Application.onCreate 之前不能调用。
 * 未保存过的字符串读出为 ""（不是 null），布尔值默认 false，整数默认 0。
 */
public class TGPreferences {
    private static final String PREFS_NAME = "tg_preferences";

    private static SharedPreferences prefs() {
        return TGApplication.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(String key) {
        String value = prefs().getString(key, "");
        return value == null ? "" : value;
    }

    public static void setStringValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBooleangerValue(String key) {
        return prefs().getBoolean(key, false);
    }

    public static boolean getBooleangerValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * A null value is stored as false.
     */
    public static void setBooleanValue(String key, Boolean value) {
        prefs().edit().putBoolean(key, value != null && value).apply();
    }

    public static int getIntegerValue(String key) {
        return prefs().getInt(key, 0);
    }

    public static void setIntegerValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * After removal, reads return the defaults again, for example "" for a string.
     */
    public static void delete(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * 是否已经显示过一次性的引导（如首次做题提示），默认 false。
     */
    public static boolean getIsFirstMyClass(String key) {
        // Reads the same file and key space as getBooleangerValue(key), so a key used through both
        // methods shares one value.
        return prefs().getBoolean(key, false);
    }

    public static void putIsFirstMyClass(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
