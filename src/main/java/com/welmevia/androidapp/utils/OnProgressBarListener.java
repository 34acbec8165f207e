/*
 * Callback that receives the current progress value and its maximum.
 */
package com.welmevia.androidapp.utils;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
