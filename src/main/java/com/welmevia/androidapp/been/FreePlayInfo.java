package com.welmevia.androidapp.been;

/**
 * Payload of getFreePlayCount: how many lessons may still be played for free.
 */
public class FreePlayInfo {

    private int FreePlayCount;

    public int getFreePlayCount() {
        return FreePlayCount;
    }
}
