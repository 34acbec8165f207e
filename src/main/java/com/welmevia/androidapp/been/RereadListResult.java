package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Reread applications of the user (api/ReApplyRead): MsgCode "100" = login expired with ErrMsg;
 * each item is a package and the state of its application (State 0 = under review, else decided;
 * Known once the user has acknowledged the decision).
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

        private int Id;
        private String PackageName;
        private String StateName;
        private int State;
        private boolean Known;

        public int getId() {
            return Id;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getStateName() {
            return StateName;
        }

        public int getState() {
            return State;
        }

        public boolean isKnown() {
            return Known;
        }
    }
}
