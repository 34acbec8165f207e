package com.welmevia.androidapp.been;

/**
 * Details of a data-report chapter (api/Question with IsGetInfo): MsgCode "001" = ok.
 */
public class DataReportDes {

    private String MsgCode;

    public String getMsgCode() {
        return MsgCode;
    }
}
