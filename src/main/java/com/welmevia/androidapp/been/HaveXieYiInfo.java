package com.welmevia.androidapp.been;

/**
 * Payload of getHaveXieYi: IsQianDingXieYi 1 = the agreements are signed.
 */
public class HaveXieYiInfo {

    private int IsQianDingXieYi;

    public int getIsQianDingXieYi() {
        return IsQianDingXieYi;
    }
}
