package com.welmevia.androidapp.been;

/**
 * Answer of changing the nickname (api/Users): MsgCode "001" = ok, "100" = login expired; ErrMsg is
 * the message.
 */
public class PostNickNameBean {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
