package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Red packets of the user (api/MyRedPacketList): MsgCode "001" = ok, TotalCount is the count shown
 * beside the list; each packet has a name, an amount and the last day it can be used.
 */
public class RedEnvelopesBean {

    private String MsgCode;
    private String ErrMsg;
    private int TotalCount;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String Name;
        private String Money;
        private String EndTime;

        public String getName() {
            return Name;
        }

        public String getMoney() {
            return Money;
        }

        public String getEndTime() {
            return EndTime;
        }
    }
}
