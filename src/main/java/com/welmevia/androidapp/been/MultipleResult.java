package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Live room figures (api/LiveClassMultiple): MsgCode "001" = ok; Info holds, per live now on, the
 * number of viewers in its room.
 */
public class MultipleResult {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int LiveId;
        private int Number;

        public int getLiveId() {
            return LiveId;
        }

        public int getNumber() {
            return Number;
        }
    }
}
