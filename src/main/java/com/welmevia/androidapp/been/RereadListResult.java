package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Reread applications of the user (api/ReApplyRead): MsgCode "100" = login expired with ErrMsg;
 * each item is a package and the state of its application.
 */
public class RereadListResult {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String PackageName;
        private String StateName;

        public String getPackageName() {
            return PackageName;
        }

        public String getStateName() {
            return StateName;
        }
    }
}
