package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Gateway answer of the interest courses to pick from (NewApp.GetLikeClassList): one tab per
 * ResultDataBean directory.
 */
public class LRGanXinQuCourse {

    private String errCode;
    private String errMsg;
    private List<ResultDataBean> resultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String DirectoryName;
        private List<ExamListBean> ExamList;

        public String getDirectoryName() {
            return DirectoryName;
        }

        public List<ExamListBean> getExamList() {
            return ExamList;
        }

        /**
         * A directory that can be picked as the interest course.
         */
        public static class ExamListBean {

            private int DirectoryID;
            private String DirectoryName;

            public int getDirectoryID() {
                return DirectoryID;
            }

            public String getDirectoryName() {
                return DirectoryName;
            }
        }
    }
}
