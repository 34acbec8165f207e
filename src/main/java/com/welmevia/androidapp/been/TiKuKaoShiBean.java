/*
 * Holds one paged response: page counters, a message code and text, an untyped extra value, and a
 * list of ListContainerBean entries that each carry timing fields, paper identifiers and a list of
 * LstTExamSubjectInfo. Every accessor reads or writes its field directly, with no checks, defaults
 * or copies, so unset ints read as 0 and unset references as null. Both the outer class and
 * ListContainerBean implement Serializable so the whole tree can be written as one object. Any
 * non-null entry in LstTExamSubjects must be serializable as well, or ObjectOutputStream fails
 * with NotSerializableException.
 */
package com.welmevia.androidapp.been;

import com.welmevia.androidapp.exam.LstTExamSubjectInfo;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class members, so adding, removing
 * or retyping a field or non-private method makes bytes written before the change fail to read
 * back.
 */
public class TiKuKaoShiBean implements Serializable {

    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private String MsgCode;
    private String MsgContent;
    /**
     * Declared as Object, so it can hold any value type; callers must check its runtime type
     * before casting.
     */
    private Object ExtData;
    /**
     * Stays null until set, so callers iterating it must handle null as well as an empty list.
     */
    private List<ListContainerBean> ListContainer;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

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

    /**
     * Returns the stored list itself, so adding or removing through it changes this object.
     */
    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    /**
     * Static nested, so it can be created without an outer TiKuKaoShiBean instance.
     */
    public static class ListContainerBean implements Serializable{

        private String CreateTime;
        private String StartTime;
        private String EndTime;
        private int AllowTest;
        /**
         * Second is a float while Remainingtime is an int, so copying one into the other with a
         * cast drops the fraction, e.g. 12.7 becomes 12.
         */
        private float Second;
        private int Remainingtime;
        /**
         * Held as text although named as a count; parse it before any arithmetic, and expect
         * Integer.parseInt to throw on null or non-numeric text.
         */
        private String DoneCount;
        private String RightAnswer;
        private String ReportID;
        private String TotalUseTime;
        private int PaperID;
        /**
         * An Object rather than a String, so the value may be of any type and needs a type check
         * before use.
         */
        private Object PaperName;
        private int PaperStar;
        private int OperateStatus;
        private List<LstTExamSubjectInfo> LstTExamSubjects;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getAllowTest() {
            return AllowTest;
        }

        public void setAllowTest(int AllowTest) {
            this.AllowTest = AllowTest;
        }

        public float getSecond() {
            return Second;
        }

        public void setSecond(float Second) {
            this.Second = Second;
        }

        public int getRemainingtime() {
            return Remainingtime;
        }

        public void setRemainingtime(int Remainingtime) {
            this.Remainingtime = Remainingtime;
        }

        public String getDoneCount() {
            return DoneCount;
        }

        public void setDoneCount(String DoneCount) {
            this.DoneCount = DoneCount;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public void setRightAnswer(String RightAnswer) {
            this.RightAnswer = RightAnswer;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String TotalUseTime) {
            this.TotalUseTime = TotalUseTime;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public Object getPaperName() {
            return PaperName;
        }

        public void setPaperName(Object PaperName) {
            this.PaperName = PaperName;
        }

        public int getPaperStar() {
            return PaperStar;
        }

        public void setPaperStar(int PaperStar) {
            this.PaperStar = PaperStar;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
        }

        public List<LstTExamSubjectInfo> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectInfo> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

    }


}
