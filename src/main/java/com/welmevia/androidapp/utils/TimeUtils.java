/*
 * Converts seconds text to milliseconds and milliseconds to clock text for the answer timer.
 */
package com.welmevia.androidapp.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 做题计时
 */
public class TimeUtils {

    /**
     * 秒数文字转毫秒。例如 "65" 为 65000；空或不是数字时为 0。
     */
    public static long getMillons(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return 0;
        }
        try {
            // Fractions are kept before truncation, so " 1.5 " gives 1500. Negative text is not
            // clamped: "-3" gives -3000.
            return (long) (Double.parseDouble(seconds.trim()) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 毫秒转成 "时:分:秒" 钟表文字。例如 65000 为 "00:01:05"。
     */
    public static String formatChange(long millis) {
        // Partial seconds are dropped, so 1999 gives "00:00:01", and hours grow past 24.
        long totalSeconds = millis < 0 ? 0 : millis / 1000;
        long hour = totalSeconds / 3600;
        long minute = totalSeconds % 3600 / 60;
        long second = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }
}
