/*
 * Stand-in for the analytics SDK's set-up class as this app calls it. The analytics service is not rebuilt here (the
 * served SDK fails bytecode verification under the Robolectric host); this keeps the settings and whether init ran.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean logEnabled;
    private static boolean encryptEnabled;
    private static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = context != null;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
