package com.welmevia.androidapp.been;

/**
 * Envelope of the gateway (APIService.aspx) answers that carry a typed payload. errCode "100" means
 * the login has expired; a non-empty errMsg is a message for the user; data is the payload.
 */
public class HttpResponse<T> {

    private String errCode;
    private String errMsg;
    private T data;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }
}
