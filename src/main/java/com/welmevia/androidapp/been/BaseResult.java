package com.welmevia.androidapp.been;

/**
 * Plain answer of the calls that return no payload: Result is "true" on success, MsgCode "001" = ok
 * and "100" = login expired, MsgContent holds the message. VersionBeen extends it.
 */
public class BaseResult {

    private String Result;
    private String MsgCode;
    private String MsgContent;

    public String getResult() {
        return Result;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }
}
