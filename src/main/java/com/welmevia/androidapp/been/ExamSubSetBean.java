/*
 * Holds a subject-set response. MsgCode and MsgContent give the outcome, and ListContainer holds
 * the directories, each with a name, an id and an operate-status int.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Subjects of a province / exam (gateway Exam.GetExamSubSet): MsgCode "001" / "002" = ok, "100" =
 * login expired, MsgContent is the message.
 */
public class ExamSubSetBean {

    private String MsgCode;
    private String MsgContent;
    private List<ExamSubSetItem> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public List<ExamSubSetItem> getListContainer() {
        return ListContainer;
    }

    public static class ExamSubSetItem {

        private String DirectoryName;
        private int DirectoryID;
        /**
         * OperateStatus is kept as the raw int from the server; this class reads no meaning into
         * its values.
         */
        private int OperateStatus;

        public String getDirectoryName() {
            return DirectoryName;
        }

        public int getDirectoryID() {
            return DirectoryID;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }
    }
}
