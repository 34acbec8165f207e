package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Receiving addresses of the user (api/CityDate with UserId): MsgCode "100" = login expired with
 * ErrMsg. Status 1 marks the default address; TableId is the address id.
 */
public class ReceiverAddressBean {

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

        private int TableId;
        private String Receiver;
        private String Phone;
        private String Address;
        private int Status;

        public int getTableId() {
            return TableId;
        }

        public String getReceiver() {
            return Receiver;
        }

        public String getPhone() {
            return Phone;
        }

        public String getAddress() {
            return Address;
        }

        public int getStatus() {
            return Status;
        }
    }
}
