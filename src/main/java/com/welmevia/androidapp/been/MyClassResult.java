package com.welmevia.androidapp.been;

import java.util.List;

/**
 * My live classes (api/LiveClassList with IsMyClass): MsgCode "001" = ok, "100" = login expired
 * with ErrMsg; the groups have the shape of the open-class list.
 */
public class MyClassResult {

    private String MsgCode;
    private String ErrMsg;
    private List<OpenClassResult.InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<OpenClassResult.InfoBean> getInfo() {
        return Info;
    }
}
