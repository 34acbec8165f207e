package com.welmevia.androidapp.been;

/**
 * Red packets earned by recommending the app (api/RedPacketCount).
 */
public class RecommendGiftResult {

    private int Count;

    public int getCount() {
        return Count;
    }
}
