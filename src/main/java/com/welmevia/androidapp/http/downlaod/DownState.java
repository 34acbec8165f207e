/*
 * HttpDownManager sets these as a download starts, transfers, pauses, stops, fails or finishes.
 */
package com.welmevia.androidapp.http.downlaod;

/**
 * 下载状态。
 */
public enum DownState {
    START,
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH
}
