package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Mock exams the user took part in (api/MockPage): MsgCode "001" = ok, "100" = login expired with
 * ErrMsg.
 */
public class MockPageResult {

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

        private int PaperId;
        private String ExamTitle;
        private String StrTime;
        /** Empty until the paper is handed in. */
        private String ReportId;

        public int getPaperId() {
            return PaperId;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public String getStrTime() {
            return StrTime;
        }

        public String getReportId() {
            return ReportId;
        }
    }
}
