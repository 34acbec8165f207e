/*
 * Holds an upload result as three strings, a message code, an error message and an info value,
 * each passed through its getter and setter unchanged; unset fields read as null.
 */
package com.welmevia.androidapp.been;

public class UploadPictureDataResult {

    private String MsgCode;
    private String ErrMsg;
    private String Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }
}
