/*
 * Parses the contest answer into an envelope, an InfoBean with the time texts, image and state
 * ints, and a list of papers, each with its id, notes, enrolment count and package.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * The mock-exam contest (api/MockExamGet): MsgCode "001" = ok, "102" = nothing to show. Enroll and
 * MockState drive the buttons (ReportId: the user's report once handed in); the first MockMessage
 * is the paper.
 */
public class MockBean {

    /**
     * A String, so "001" and "102" must be compared with equals.
     */
    private String MsgCode;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String StrTimeTitle;
        private String StrTime;
        private String ImgUrl;
        /**
         * Enroll and MockState are ints, so a missing key reads as 0 and cannot be told apart from
         * a sent 0.
         */
        private int Enroll;
        private int MockState;
        private int NowTime;
        /**
         * A String kept as sent, and null when the key is absent.
         */
        private String ReportId;
        /**
         * Since the first item is the paper, callers must check that the list is non-null and
         * non-empty before calling get(0).
         */
        private List<MockMessageBean> MockMessage;

        public String getStrTimeTitle() {
            return StrTimeTitle;
        }

        public String getStrTime() {
            return StrTime;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getEnroll() {
            return Enroll;
        }

        public int getMockState() {
            return MockState;
        }

        public int getNowTime() {
            return NowTime;
        }

        public String getReportId() {
            return ReportId;
        }

        public List<MockMessageBean> getMockMessage() {
            return MockMessage;
        }

        public static class MockMessageBean {

            private String ExamTitle;
            private String ExaminationNotes;
            private int PaperId;
            private int EnrolmentNum;
            /**
             * Package ids arrive as one String, unlike the int PaperId, and are kept unparsed.
             */
            private String PackageIdStr;
            private String PackageTitle;

            public String getExamTitle() {
                return ExamTitle;
            }

            public String getExaminationNotes() {
                return ExaminationNotes;
            }

            public int getPaperId() {
                return PaperId;
            }

            public int getEnrolmentNum() {
                return EnrolmentNum;
            }

            public String getPackageIdStr() {
                return PackageIdStr;
            }

            public String getPackageTitle() {
                return PackageTitle;
            }
        }
    }
}
