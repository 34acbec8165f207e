/*
 * Holds one set of answers for a paper: paper, user and report ids, a total time string, a save
 * status and one LstTExamSubjectsBean per subject. Each entry starts with an empty ReplyAnswer, a
 * JudgeResult of 0 and zeroed timers, so those fields are never null on a fresh entry; the rest
 * are plain pass-through accessors.
 */
package com.welmevia.androidapp.been;

import java.util.List;

public class UserAnswer {

    private int PaperID;
    private String UserID;
    private String ReportID;
    private String TotalUseTime;
    private int SaveStatus;
    /**
     * Stays null until setLstTExamSubjects is called; getLstTExamSubjects hands back this same
     * list, so edits through it change this object.
     */
    private List<LstTExamSubjectsBean> LstTExamSubjects;

    public int getPaperID() {
        return PaperID;
    }

    public void setPaperID(int PaperID) {
        this.PaperID = PaperID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getTotalUseTime() {
        return TotalUseTime;
    }

    public void setTotalUseTime(String TotalUseTime) {
        this.TotalUseTime = TotalUseTime;
    }

    public int getSaveStatus() {
        return SaveStatus;
    }

    public void setSaveStatus(int SaveStatus) {
        this.SaveStatus = SaveStatus;
    }

    public List<LstTExamSubjectsBean> getLstTExamSubjects() {
        return LstTExamSubjects;
    }

    public String getReportID() {
        return ReportID;
    }

    public void setReportID(String reportID) {
        ReportID = reportID;
    }

    public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
        this.LstTExamSubjects = LstTExamSubjects;
    }

    public static class LstTExamSubjectsBean {

        private int SbjId;
        /**
         * Starts as an empty string so callers can compare or append without a null check, but
         * setReplyAnswer(null) undoes that.
         */
        private String ReplyAnswer = "";
        private String DefineNO;
        private int JudgeResult = 0;
        /**
         * Lower-case unlike the other fields, so any code that maps by field name sees score, not
         * Score.
         */
        private float score;
        private String RightAnswer;
        private int StartTime = 0;
        // 单题计时
        private int UseTime = 0;

        public int getStartTime() {
            return StartTime;
        }

        public void setStartTime(int startTime) {
            StartTime = startTime;
        }

        /**
         * The accessors are named TimeUse while the field is UseTime, so code that goes through
         * getters sees TimeUse and code that reads fields sees UseTime.
         */
        public int getTimeUse() {
            return UseTime;
        }

        public void setTimeUse(int timeUse) {
            UseTime = timeUse;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            RightAnswer = rightAnswer;
        }

        public int getJudgeResult() {
            return JudgeResult;
        }

        public void setJudgeResult(int judgeResult) {
            JudgeResult = judgeResult;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getSbjId() {
            return SbjId;
        }

        public void setSbjId(int SbjId) {
            this.SbjId = SbjId;
        }

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public void setReplyAnswer(String ReplyAnswer) {
            this.ReplyAnswer = ReplyAnswer;
        }

        public String getDefineNO() {
            return DefineNO;
        }

        public void setDefineNO(String DefineNO) {
            this.DefineNO = DefineNO;
        }
    }
}
