/*
 * Holds a response with message fields, an untyped extra value and a list of ListContainerBean
 * entries, each carrying a user id and three int counters. Accessors pass values through directly,
 * and toString builds a one-line summary of all four outer fields.
 */
package com.welmevia.androidapp.been;

import java.util.List;

public class TiKuSelfInfoBean {

    private String MsgCode;
    private String MsgContent;
    private Object ExtData;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public Object getExtData() {
        return ExtData;
    }

    public void setExtData(Object ExtData) {
        this.ExtData = ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as null; ListContainer prints through the list's own
        // toString, and since ListContainerBean does not override toString, each entry shows as
        // its class name and hash code rather than its values.
        return "TiKuSelfInfoBean{" +
                "MsgCode='" + MsgCode + '\'' +
                ", MsgContent='" + MsgContent + '\'' +
                ", ExtData=" + ExtData +
                ", ListContainer=" + ListContainer +
                '}';
    }

    public static class ListContainerBean  {

        private String UserID;
        private int InsistDays;
        private int AnswerQuantity;
        /**
         * An int, so a computed rate loses its fraction when stored, e.g. (int) 87.9 is 87.
         */
        private int CorrectRate;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public int getInsistDays() {
            return InsistDays;
        }

        public void setInsistDays(int InsistDays) {
            this.InsistDays = InsistDays;
        }

        public int getAnswerQuantity() {
            return AnswerQuantity;
        }

        public void setAnswerQuantity(int AnswerQuantity) {
            this.AnswerQuantity = AnswerQuantity;
        }

        public int getCorrectRate() {
            return CorrectRate;
        }

        public void setCorrectRate(int CorrectRate) {
            this.CorrectRate = CorrectRate;
        }
    }
}
