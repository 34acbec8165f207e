/*
 * Holds one page of a subject's papers: a message code and text plus one item per paper with its
 * id, name, download address, operate status and VIP value. The class only reads these, so a field
 * absent from the answer stays null or 0.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Papers of a subject (TGAPIService.getQuestionLists): MsgCode / MsgContent as in the other
 * question-bank answers; ListContainer holds one page of papers.
 */
public class QuestionListBean {

    private String MsgCode;
    private String MsgContent;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerBean {

        private int OperateStatus;
        private int PaperID;
        private String PaperName;
        private String DownUrl;
        /**
         * IsVip is an int, not a boolean, so callers compare it with a number.
         */
        private int IsVip;

        public int getOperateStatus() {
            return OperateStatus;
        }

        public int getPaperID() {
            return PaperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public String getDownUrl() {
            return DownUrl;
        }

        public int getIsVip() {
            return IsVip;
        }
    }
}
