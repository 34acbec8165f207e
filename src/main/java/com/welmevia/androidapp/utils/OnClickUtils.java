/*
 * Throttles repeated clicks by comparing the current time with the time of the last call.
 */
package com.welmevia.androidapp.utils;

/**
 * 防止点击过快
 */

public class OnClickUtils {
    /**
     * Shared by both methods and updated on every call, even fast ones, so a steady stream of taps
     * 400 ms apart keeps being reported as fast by isFastClick.
     */
    private static long lastClickTime;

    private static final int MIN_DELAY_TIME = 500;
    private static final int MIN_DELAY_TIME2 = 1000;

    /**
     * 500毫秒以内点击视为快速点击事件
     *
     * @return
     */
    public static boolean isFastClick() {
        long current = System.currentTimeMillis();
        boolean isFast;
        if (current - lastClickTime >= MIN_DELAY_TIME) {
            isFast = false;
        } else {
            isFast = true;
        }
        lastClickTime = current;
        return isFast;
    }

    /**
     * 1000毫秒以内点击视为快速点击事件
     *
     * @return
     */
    public static boolean isFastClick2() {
        long current = System.currentTimeMillis();
        boolean isFast;
        if (current - lastClickTime >= MIN_DELAY_TIME2) {
            isFast = false;
        } else {
            isFast = true;
        }
        lastClickTime = current;
        return isFast;
    }

}
