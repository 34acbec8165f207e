/*
 * Holds a configuration response: a message code, error text and one InfoBean with two string
 * settings, all reached through plain getters and setters.
 */
package com.welmevia.androidapp.been;

public class TgConfigBean {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    /**
     * InfoBean is a non-static inner class, so creating one directly needs an enclosing
     * TgConfigBean instance, as in outer.new InfoBean().
     */
    public class InfoBean {

        private String aliCdn;
        private String downLoad;

        public String getAliCdn() {
            return aliCdn;
        }

        public void setAliCdn(String aliCdn) {
            this.aliCdn = aliCdn;
        }

        public String getDownLoad() {
            return downLoad;
        }

        public void setDownLoad(String downLoad) {
            this.downLoad = downLoad;
        }
    }
}
