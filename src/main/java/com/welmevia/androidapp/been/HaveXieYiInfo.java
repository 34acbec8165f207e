package com.welmevia.androidapp.been;

/**
 * Payload of getHaveXieYi: IsQianDingXieYi 1 = agreements wait to be signed (as in TGLogin).
 */
public class HaveXieYiInfo {

    private int IsQianDingXieYi;

    public int getIsQianDingXieYi() {
        return IsQianDingXieYi;
    }
}
