/*
 * Classifies the active network connection as WiFi, mobile or none, using ConnectivityManager's
 * active network info.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络状态
 */
public class NetUtil {
    /** 没有网络 */
    private static final int NETWORK_NONE = -1;
    /** 移动网络 */
    private static final int NETWORK_MOBILE = 0;
    /** WiFi */
    private static final int NETWORK_WIFI = 1;

    /**
     * @return 1 WiFi，0 移动网络（及其他已连接的网络），-1 无网络
     */
    public static int getNetWorkState(Context context) {
        // Taking the application context means the system service is not bound to the caller's
        // context.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is present but not connected, for example one still connecting, counts as
        // no network.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }
}
