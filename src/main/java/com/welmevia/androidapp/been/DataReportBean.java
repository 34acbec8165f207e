package com.welmevia.androidapp.been;

/**
 * Question-bank data report (api/Question): MsgCode "100" = login expired with ErrMsg as the
 * message.
 */
public class DataReportBean {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
