package com.welmevia.androidapp.been;

/**
 * Gateway envelope whose payload is in resultData (errCode "100" = login expired, errMsg =
 * message).
 */
public class LRBaseHttpObjectBean<T> {

    private String errCode;
    private String errMsg;
    private T resultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getResultData() {
        return resultData;
    }
}
