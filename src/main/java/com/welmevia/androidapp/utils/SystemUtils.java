/*
 * Reads the app's own version name and code from the package manager. It falls back to "" and 0
 * when the application context is not set or the lookup fails.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welmevia.androidapp.application.TGApplication;

/**
 * 本应用的版本信息（请求头 versionName / versionCode 使用）
 */
public class SystemUtils {

    /**
     * 版本名；读不到时为 ""（不会返回 null）。
     */
    public static String getVerName() {
        PackageInfo info = getPackageInfo();
        if (info == null || info.versionName == null) {
            return "";
        }
        return info.versionName;
    }

    /**
     * 版本号；读不到时为 0。
     */
    public static int getVerCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = TGApplication.mContext;
        if (context == null) {
            return null;
        }
        try {
            // Each call asks the package manager again; nothing is cached.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
