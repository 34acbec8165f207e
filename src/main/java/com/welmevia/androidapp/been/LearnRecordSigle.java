package com.welmevia.androidapp.been;

/**
 * Learning record of one lesson (XueXi/Learn): MsgCode "001" = ok; Info says whether the course has
 * expired.
 */
public class LearnRecordSigle {

    private String MsgCode;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private boolean IsExpire;

        public boolean isExpire() {
            return IsExpire;
        }
    }
}
