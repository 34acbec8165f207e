package com.welmevia.androidapp.been;

/**
 * Answer of signing up for a mock exam (api/mockexam): MsgCode "001" = ok, "100" = login expired;
 * Info has the new state and the report id.
 */
public class MockSingUpResult {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int MockState;
        private String ReportId;

        public int getMockState() {
            return MockState;
        }

        public String getReportId() {
            return ReportId;
        }
    }
}
