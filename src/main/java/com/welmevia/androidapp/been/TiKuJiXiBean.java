/*
 * Holds a response of message code, message text, an untyped extra payload and a list of question
 * entries. Each ListContainerBean describes one question within a paper: its number and ids, type,
 * content, options, the given and correct answers, a judged result, explanation text, image lists,
 * and timing and rate text. An entry can be cloned, which copies its field values but leaves every
 * list shared with the original.
 */
package com.welmevia.androidapp.been;

import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;

import java.io.Serializable;
import java.util.List;

public class TiKuJiXiBean implements Serializable {

    private String MsgCode;
    private String MsgContent;
    /**
     * Untyped, so its contents have no declared shape; for Java serialization of this bean to
     * succeed, whatever is stored here must itself be serializable.
     */
    private Object ExtData;
    /**
     * Null until setListContainer is called; the getter returns the same list object that was set.
     */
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

    /**
     * Fields and accessors are interleaved rather than grouped, so the field for an accessor may
     * sit above or below it.
     */
    public static class ListContainerBean implements Serializable,Cloneable {
        private int NO ;//题号
        private String ReportID ;//试卷序列号
        private int PaperID;//试卷id
        private int SbjId;//题目id
        private int SbjType;//题目类型

        public String getSbjTypeName() {
            return SbjTypeName;
        }

        public void setSbjTypeName(String sbjTypeName) {
            SbjTypeName = sbjTypeName;
        }

        private String SbjTypeName;
        private String SbjContent;//题目内容

        public String getCorrectRate() {
            return CorrectRate;
        }

        public void setCorrectRate(String correctRate) {
            CorrectRate = correctRate;
        }

        /**
         * Kept as text, so it must be parsed before any arithmetic; a null or non-numeric value is
         * returned unchanged.
         */
        private String CorrectRate;//题目错误率

        public String getUseTime() {
            return UseTime;
        }

        public void setUseTime(String useTime) {
            UseTime = useTime;
        }

        /**
         * Time is held as text in whatever format the setter was given.
         */
        private String UseTime;

        public List<ExamExplainInfo> getLstExplain() {
            return LstExplain;
        }

        public String getExplainPoint() {
            return ExplainPoint;
        }

        public void setExplainPoint(String explainPoint) {
            ExplainPoint = explainPoint;
        }

        public void setLstExplain(List<ExamExplainInfo> lstExplain) {
            LstExplain = lstExplain;
        }

        private List<ExamExplainInfo> LstExplain;

        /**
         * Narrows the return type so callers need no cast. Because the class implements Cloneable,
         * super.clone() does not throw here, even though the signature declares it.
         */
        @Override
        public ListContainerBean clone() throws CloneNotSupportedException {
            // Object.clone copies each field as is. Ints and strings end up independent in effect,
            // but LstExplain, LstImgExplain, LstImg, LstSubjectOptions and LstTExamSubjects remain
            // the same list objects in both copies, so replace a clone's lists before editing
            // them.
            return (ListContainerBean)super.clone();
        }

        public List<ExamExplainImgInfo> getLstImgExplain() {
            return LstImgExplain;
        }

        public void setLstImgExplain(List<ExamExplainImgInfo> lstImgExplain) {
            LstImgExplain = lstImgExplain;
        }

        private List<ExamExplainImgInfo> LstImgExplain;

        public List<ExamExplainImgInfo> getLstImg() {
            return LstImg;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public void setSpecialName(String specialName) {
            SpecialName = specialName;
        }

        public void setLstImg(List<ExamExplainImgInfo> lstImg) {
            LstImg = lstImg;
        }
        private List<ExamExplainImgInfo> LstImg;
        private String SpecialName;

        /**
         * Reads 0 when never set, so an unset result looks the same as a stored 0.
         */
        private int JudgeResult;//题目正确错误情况
        private String ReplyAnswer;//回答的题目答案
        private String RightAnswer;//正确的答案

        private String ExplainPoint;

        public String getIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(String isCollect) {
            IsCollect = isCollect;
        }

        /**
         * Held as text rather than a boolean, so checks on it must compare string contents with
         * equals, not ==.
         */
        private String IsCollect;//判断是否收藏这道题
        public int getNO() {
            return NO;
        }

        public void setNO(int NO) {
            this.NO = NO;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String reportID) {
            ReportID = reportID;
        }

        /**
         * Exposes the PaperID field under the accessor names getPaperId and setPaperId.
         */
        public int getPaperId() {
            return PaperID;
        }

        public void setPaperId(int paperId) {
            PaperID = paperId;
        }

        public int getSbjId() {
            return SbjId;
        }

        public void setSbjId(int sbjId) {
            SbjId = sbjId;
        }

        public int getSbjType() {
            return SbjType;
        }

        public void setSbjType(int sbjType) {
            SbjType = sbjType;
        }

        public String getSbjContent() {
            return SbjContent;
        }

        public void setSbjContent(String sbjContent) {
            SbjContent = sbjContent;
        }


        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public void setReplyAnswer(String replyAnswer) {
            ReplyAnswer = replyAnswer;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            RightAnswer = rightAnswer;
        }

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String explain) {
            Explain = explain;
        }
        private String Explain;//这道题的解释


        public int getJudgeResult() {
            return JudgeResult;
        }

        public void setJudgeResult(int judgeResult) {
            JudgeResult = judgeResult;
        }



        public List<String> getLstSubjectOptions() {
            return LstSubjectOptions;
        }

        public void setLstSubjectOptions(List<String> lstSubjectOptions) {
            LstSubjectOptions = lstSubjectOptions;
        }

        //判断选项
        private List<String> LstSubjectOptions;



        public List<LstTExamSubjectInfo> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectInfo> lstTExamSubjects) {
            LstTExamSubjects = lstTExamSubjects;
        }

        /**
         * Entries are typed by LstTExamSubjectInfo from the exam package and stored by reference,
         * like the other lists.
         */
        private List<LstTExamSubjectInfo> LstTExamSubjects;

    }
}
