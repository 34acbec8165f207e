package com.welmevia.androidapp.been;

/**
 * Live lesson going on now (api/LiveClassListFirst): MsgCode "001" = there is one to show.
 */
public class LiveNowResult {

    private String MsgCode;

    public String getMsgCode() {
        return MsgCode;
    }
}
