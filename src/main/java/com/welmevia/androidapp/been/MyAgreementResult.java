package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Agreements of the user (api/XieYi): MsgCode "001" = ok; each item is one order agreement with the
 * page to sign or read it.
 */
public class MyAgreementResult {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int OrderID;
        private String PackageName;
        private String XieyiTitle;
        private String Url;

        public int getOrderID() {
            return OrderID;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getXieyiTitle() {
            return XieyiTitle;
        }

        public String getUrl() {
            return Url;
        }
    }
}
