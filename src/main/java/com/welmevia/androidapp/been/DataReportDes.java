package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Details of a data-report chapter (api/Question with IsGetInfo): its sub-chapters' figures. MsgCode "001" = ok.
 */
public class DataReportDes {

    private String MsgCode;
    private List<DataReportBean.InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<DataReportBean.InfoBean> getInfo() {
        return Info;
    }
}
