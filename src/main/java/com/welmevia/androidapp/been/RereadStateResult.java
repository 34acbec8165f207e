package com.welmevia.androidapp.been;

/**
 * The user's last reread application (api/ApplyReread): MsgCode "001" with it in Info, "002" when
 * there is none, "100" = login expired.
 */
public class RereadStateResult {

    private String MsgCode;
    private String ErrMsg;
    private RereadListResult.InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public RereadListResult.InfoBean getInfo() {
        return Info;
    }
}
