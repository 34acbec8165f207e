/*
 * Serializable, cloneable bean for one exam question: number, id, type, text, options, correct and
 * given answers, explanation data, images, score, timing, and paper and report links. Child
 * questions nest through a list of the same type, so one question can hold sub-questions, which
 * can hold their own. Only ReplyAnswer gets a value at construction. Every other reference field
 * starts null and every number starts at zero until a setter runs. The nested image and
 * explanation types also implement Serializable, so a whole question tree can go through Java
 * serialization, provided the list objects used are serializable.
 */
package com.welmevia.androidapp.exam;

import com.welmevia.androidapp.base.IBaseInfo;

import java.io.Serializable;
import java.util.List;

public class LstTExamSubjectInfo implements Serializable, Cloneable, IBaseInfo {

    /**
     * NO and SbjId are independent ints; both stay 0 until set.
     */
    private int NO;
    private int SbjId;
    private int SbjType;
    private String SbjContent;
    private String RightAnswer;
    private String ReplyAnswer;
    private String Explain;

    /**
     * Option texts as plain strings; null until set.
     */
    private List<String> LstSubjectOptions;
    /**
     * Sub-questions of this question; each entry is itself a LstTExamSubjectInfo and may carry its
     * own list.
     */
    private List<LstTExamSubjectInfo> LstTExamSubjects;
    private List<ExamExplainImgInfo> LstImg;

    //题所属专题的ID
    private String SpecialID;
    //专题名称
    private String SpecialName;
    //是否已收藏
    private String IsCollect;

    //解析图片集合
    private List<ExamExplainImgInfo> LstImgExplain;
    //解析集合
    private List<ExamExplainInfo> LstExplain;

    /**
     * UseTime and TimeUse are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private float Score;
    private int UseTime;
    private String ReportID;
    private int PaperId;

    //判断结果
    private int JudgeResult;

    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String CorrectRate;

    //子题解析
    private List<ExamExplainInfo> LstSubExplainBean;

    private int TimeUse;

    private String ExplainPoint;
    private String SbjTypeName;

    /**
     * Starts the reply as an empty string, so a freshly built question reads as unanswered text
     * instead of null; getReplyAnswer still returns null if setReplyAnswer(null) is called.
     */
    public LstTExamSubjectInfo() {
        ReplyAnswer = "";
    }

    /**
     * Shallow copy via Object.clone: primitive fields are copied and strings are shared immutable
     * references, but every list is the same object in both copies. Adding to LstTExamSubjects on
     * the clone therefore also changes the original. Because the class implements Cloneable,
     * super.clone does not throw the declared exception here.
     */
    @Override
    public LstTExamSubjectInfo clone() throws CloneNotSupportedException {
        return (LstTExamSubjectInfo) super.clone();
    }

    public int getTimeUse() {
        return TimeUse;
    }

    public void setTimeUse(int TimeUse) {
        this.TimeUse = TimeUse;
    }

    public List<ExamExplainInfo> getLstSubExplainBean() {
        return LstSubExplainBean;
    }

    public void setLstSubExplainBean(List<ExamExplainInfo> LstSubExplainBean) {
        this.LstSubExplainBean = LstSubExplainBean;
    }

    public String getCorrectRate() {
        return CorrectRate;
    }

    public void setCorrectRate(String CorrectRate) {
        this.CorrectRate = CorrectRate;
    }

    public String getSbjTypeName() {
        return SbjTypeName;
    }

    public void setSbjTypeName(String SbjTypeName) {
        this.SbjTypeName = SbjTypeName;
    }

    public int getNO() {
        return NO;
    }

    public void setNO(int NO) {
        this.NO = NO;
    }

    public int getSbjId() {
        return SbjId;
    }

    public void setSbjId(int SbjId) {
        this.SbjId = SbjId;
    }

    public int getSbjType() {
        return SbjType;
    }

    public void setSbjType(int SbjType) {
        this.SbjType = SbjType;
    }

    public String getSbjContent() {
        return SbjContent;
    }

    public void setSbjContent(String SbjContent) {
        this.SbjContent = SbjContent;
    }

    public String getRightAnswer() {
        return RightAnswer;
    }

    public void setRightAnswer(String RightAnswer) {
        this.RightAnswer = RightAnswer;
    }

    public String getReplyAnswer() {
        return ReplyAnswer;
    }

    public void setReplyAnswer(String ReplyAnswer) {
        this.ReplyAnswer = ReplyAnswer;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String Explain) {
        this.Explain = Explain;
    }

    public List<String> getLstSubjectOptions() {
        return LstSubjectOptions;
    }

    public void setLstSubjectOptions(List<String> LstSubjectOptions) {
        this.LstSubjectOptions = LstSubjectOptions;
    }

    public List<LstTExamSubjectInfo> getLstTExamSubjects() {
        return LstTExamSubjects;
    }

    public void setLstTExamSubjects(List<LstTExamSubjectInfo> LstTExamSubjects) {
        this.LstTExamSubjects = LstTExamSubjects;
    }

    public List<ExamExplainImgInfo> getLstImg() {
        return LstImg;
    }

    public void setLstImg(List<ExamExplainImgInfo> LstImg) {
        this.LstImg = LstImg;
    }

    public String getSpecialID() {
        return SpecialID;
    }

    public void setSpecialID(String SpecialID) {
        this.SpecialID = SpecialID;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public void setSpecialName(String SpecialName) {
        this.SpecialName = SpecialName;
    }

    public String getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(String IsCollect) {
        this.IsCollect = IsCollect;
    }

    public List<ExamExplainImgInfo> getLstImgExplain() {
        return LstImgExplain;
    }

    public void setLstImgExplain(List<ExamExplainImgInfo> LstImgExplain) {
        this.LstImgExplain = LstImgExplain;
    }

    public String getExplainPoint() {
        return ExplainPoint;
    }

    public void setExplainPoint(String ExplainPoint) {
        this.ExplainPoint = ExplainPoint;
    }

    public List<ExamExplainInfo> getLstExplain() {
        return LstExplain;
    }

    public void setLstExplain(List<ExamExplainInfo> LstExplain) {
        this.LstExplain = LstExplain;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    public int getUseTime() {
        return UseTime;
    }

    public void setUseTime(int UseTime) {
        this.UseTime = UseTime;
    }

    public String getReportID() {
        return ReportID;
    }

    public void setReportID(String ReportID) {
        this.ReportID = ReportID;
    }

    public int getPaperId() {
        return PaperId;
    }

    public void setPaperId(int PaperId) {
        this.PaperId = PaperId;
    }

    public int getJudgeResult() {
        return JudgeResult;
    }

    public void setJudgeResult(int JudgeResult) {
        this.JudgeResult = JudgeResult;
    }
}
