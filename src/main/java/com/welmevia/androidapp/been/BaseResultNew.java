package com.welmevia.androidapp.been;

/**
 * Answer of the api/... calls that only report success ("001") or a message (submits, counters);
 * UserLearn extends it with its Info.
 */
public class BaseResultNew {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
