/*
 * Holds the user's paper records: a message code and text plus one item per paper with its name,
 * creation time and report id, all kept as strings. Nothing here sets the fields, so a missing key
 * leaves null.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Papers the user worked on (gateway getRecordRefresh): MsgCode "001" / "002" = ok, "100" = login
 * expired, MsgContent is the message.
 */
public class StudyRecordBean {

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

        private String PaperName;
        private String CreateTime;
        /**
         * ReportID is a String here, while QuestionListBean keeps PaperID as an int, so it is
         * passed on as text.
         */
        private String ReportID;

        public String getPaperName() {
            return PaperName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getReportID() {
            return ReportID;
        }
    }
}
