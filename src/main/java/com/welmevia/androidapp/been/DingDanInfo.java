package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Gateway answer of the order list. errCode "100" = login expired. OrderList holds the orders;
 * State "0" means unpaid (PayUrl is then the payment page), KuaiDiStatus "1" means the parcel can
 * be tracked.
 */
public class DingDanInfo {

    private String errCode;
    private String errMsg;
    public List<OrderList> OrderList;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public static class OrderList {

        public String OrderId;
        public String State;
        public String PayUrl;
        public String KuaiDiStatus;
    }
}
