package com.welmevia.androidapp.been;

/**
 * Gateway answer of a free on-demand lesson (errCode "100" = login expired).
 */
public class FreeClassDetailBean {

    private String errCode;
    private String errMsg;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }
}
