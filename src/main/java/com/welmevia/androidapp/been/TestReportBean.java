/*
 * Holds a test report response: a message code and error text plus a list of report entries. Each
 * entry carries scores, timing, per-question answers and a three-level tree of topic statistics.
 * Every class here is a plain holder with getters and setters and no logic, so each getter returns
 * exactly what was last set. All nested classes implement Serializable, so a whole report can go
 * through Java serialization, provided the list implementations and any stored objects are
 * serializable too. The topic tree nests LstTSpecialExamGroupBean, then SubClassBeanX, then
 * SubClassBean, whose own SubClass is an untyped Object.
 */
package com.welmevia.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class TestReportBean implements Serializable {

    /**
     * Text that comes with MsgCode; neither is checked for content, and both are null until set.
     */
    private String ErrMsg;
    private String MsgCode;
    /**
     * One entry per report; null until setListContainer is called, so callers must check for null
     * as well as for an empty list.
     */
    private List<InfoBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public List<InfoBean> getListContainer() {
        return ListContainer;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show through getListContainer.
     */
    public void setListContainer(List<InfoBean> listContainer) {
        ListContainer = listContainer;
    }

    /**
     * One report entry: summary scores and counts, then two lists holding the per-question answers
     * and the topic statistics tree.
     */
    public static class InfoBean implements Serializable {

        private String Title;
        private String ReportID;
        /**
         * Like the other int fields here, PaperID reads 0 when never set, so a stored 0 cannot be
         * told apart from an unset value.
         */
        private int PaperID;
        private String UserID;
        /**
         * Total time is kept as text, so any arithmetic on it needs parsing first, and its format
         * is whatever the setter was given.
         */
        private String TotalUseTime;
        private int SaveStatus;
        /**
         * Held as a whole number, so any fraction must be rounded by whoever sets it; for example,
         * 2 right of 3 can be stored as 66 or 67 but never as 66.7.
         */
        private int CorrectRate;
        private List<LstTExamSubjectsBean> LstTExamSubjects;
        private List<LstTSpecialExamGroupBean> LstTSpecialExamGroup;
        /**
         * 总分
         */
        private String SumScore;
        /**
         * 及格分
         */
        private String PassScore;
        /**
         * 得分
         */
        private String Score;

        /**
         * 正答题数
         */
        private int RightNum;
        /**
         * 解析 试题编号
         */
        private List<String> LstAnalysis;
        /**
         * 匹配类型
         */
        private int    ShowType;

        /**
         * The three scores are strings, so comparing Score with PassScore needs numeric parsing
         * first; compared as text, "9" sorts after "60".
         */
        public String getSumScore() {
            return SumScore;
        }

        public void setSumScore(String sumScore) {
            SumScore = sumScore;
        }

        public String getPassScore() {
            return PassScore;
        }

        public void setPassScore(String passScore) {
            PassScore = passScore;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }

        public int getShowType() {
            return ShowType;
        }

        public void setShowType(int showType) {
            ShowType = showType;
        }

        public int getRightNum() {
            return RightNum;
        }

        public void setRightNum(int rightNum) {
            RightNum = rightNum;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String reportID) {
            ReportID = reportID;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int paperID) {
            PaperID = paperID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String totalUseTime) {
            TotalUseTime = totalUseTime;
        }

        public int getSaveStatus() {
            return SaveStatus;
        }

        public void setSaveStatus(int saveStatus) {
            SaveStatus = saveStatus;
        }

        public int getCorrectRate() {
            return CorrectRate;
        }

        public void setCorrectRate(int correctRate) {
            CorrectRate = correctRate;
        }

        /**
         * Returns the stored per-question list as is, or null if setLstTExamSubjects was never
         * called.
         */
        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectsBean> lstTExamSubjects) {
            LstTExamSubjects = lstTExamSubjects;
        }

        public List<LstTSpecialExamGroupBean> getLstTSpecialExamGroup() {
            return LstTSpecialExamGroup;
        }

        public void setLstTSpecialExamGroup(List<LstTSpecialExamGroupBean> lstTSpecialExamGroup) {
            LstTSpecialExamGroup = lstTSpecialExamGroup;
        }

        public List<String> getLstAnalysis() {
            return LstAnalysis;
        }

        public void setLstAnalysis(List<String> lstAnalysis) {
            LstAnalysis = lstAnalysis;
        }

        /**
         * Answer record for one question: the reply given, the right answer, a judged result and
         * an id. No comparison of the answers is done here, so JudgeResult is only what was set.
         */
        public static class LstTExamSubjectsBean implements Serializable {

            private int SbjId;
            private String ReplyAnswer;
            private String RightAnswer;
            /**
             * Reads 0 when never set, so an unset result looks the same as a stored 0.
             */
            private int JudgeResult;
            private String DefineNO;

            public int getSbjId() {
                return SbjId;
            }

            public void setSbjId(int sbjId) {
                SbjId = sbjId;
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

            public int getJudgeResult() {
                return JudgeResult;
            }

            public void setJudgeResult(int judgeResult) {
                JudgeResult = judgeResult;
            }

            public String getDefineNO() {
                return DefineNO;
            }

            public void setDefineNO(String defineNO) {
                DefineNO = defineNO;
            }
        }

        /**
         * Top node of the topic statistics tree. Its children are SubClassBeanX and theirs are
         * SubClassBean, and each level carries the same eight scalar fields.
         */
        public static class LstTSpecialExamGroupBean implements Serializable {

            private int Level;
            private int SpecialID;
            private int ParentSpecialID;
            private String SpecialName;
            private int TotalNum;
            /**
             * RightNum and TotalNum are independent ints with no check tying them together, so
             * nothing here stops RightNum from exceeding TotalNum or either from going negative.
             */
            private int RightNum;
            /**
             * UseTime is an int here, while the report's TotalUseTime is a string, so the two need
             * conversion before they can be added or compared.
             */
            private int UseTime;
            /**
             * 正确率
             */
            private int RightPer;
            /**
             * Children are held by reference; editing the list after setSubClass changes what
             * getSubClass returns.
             */
            private List<SubClassBeanX> SubClass;

            public int getLevel() {
                return Level;
            }

            /**
             * The setter parameters share the field names, so this. is needed to reach the field;
             * without it, the assignment would only set the parameter.
             */
            public void setLevel(int Level) {
                this.Level = Level;
            }

            public int getSpecialID() {
                return SpecialID;
            }

            public void setSpecialID(int SpecialID) {
                this.SpecialID = SpecialID;
            }

            public int getParentSpecialID() {
                return ParentSpecialID;
            }

            public void setParentSpecialID(int ParentSpecialID) {
                this.ParentSpecialID = ParentSpecialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public void setSpecialName(String SpecialName) {
                this.SpecialName = SpecialName;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            public int getRightNum() {
                return RightNum;
            }

            public void setRightNum(int RightNum) {
                this.RightNum = RightNum;
            }

            public int getUseTime() {
                return UseTime;
            }

            public void setUseTime(int UseTime) {
                this.UseTime = UseTime;
            }

            public int getRightPer() {
                return RightPer;
            }

            public void setRightPer(int RightPer) {
                this.RightPer = RightPer;
            }

            public List<SubClassBeanX> getSubClass() {
                return SubClass;
            }

            public void setSubClass(List<SubClassBeanX> SubClass) {
                this.SubClass = SubClass;
            }

            /**
             * Second tree level, with the same fields as its parent except that its children are
             * typed as SubClassBean.
             */
            public static class SubClassBeanX implements Serializable {

                private int Level;
                private int SpecialID;
                private int ParentSpecialID;
                private String SpecialName;
                private int TotalNum;
                private int RightNum;
                private int UseTime;
                private int RightPer;
                private List<SubClassBean> SubClass;

                public int getLevel() {
                    return Level;
                }

                public void setLevel(int Level) {
                    this.Level = Level;
                }

                public int getSpecialID() {
                    return SpecialID;
                }

                public void setSpecialID(int SpecialID) {
                    this.SpecialID = SpecialID;
                }

                public int getParentSpecialID() {
                    return ParentSpecialID;
                }

                public void setParentSpecialID(int ParentSpecialID) {
                    this.ParentSpecialID = ParentSpecialID;
                }

                public String getSpecialName() {
                    return SpecialName;
                }

                public void setSpecialName(String SpecialName) {
                    this.SpecialName = SpecialName;
                }

                public int getTotalNum() {
                    return TotalNum;
                }

                public void setTotalNum(int TotalNum) {
                    this.TotalNum = TotalNum;
                }

                public int getRightNum() {
                    return RightNum;
                }

                public void setRightNum(int RightNum) {
                    this.RightNum = RightNum;
                }

                public int getUseTime() {
                    return UseTime;
                }

                public void setUseTime(int UseTime) {
                    this.UseTime = UseTime;
                }

                public int getRightPer() {
                    return RightPer;
                }

                public void setRightPer(int RightPer) {
                    this.RightPer = RightPer;
                }

                public List<SubClassBean> getSubClass() {
                    return SubClass;
                }

                public void setSubClass(List<SubClassBean> SubClass) {
                    this.SubClass = SubClass;
                }

                /**
                 * Third and last typed level of the topic tree.
                 */
                public static class SubClassBean implements Serializable {

                    private int Level;
                    private int SpecialID;
                    private int ParentSpecialID;
                    private String SpecialName;
                    private int TotalNum;
                    private int RightNum;
                    private int UseTime;
                    private int RightPer;
                    /**
                     * Typed as Object, so its content has no declared shape and a caller must
                     * check the runtime type before casting. Java serialization of the whole
                     * report also needs this value to be serializable.
                     */
                    private Object SubClass;

                    public int getLevel() {
                        return Level;
                    }

                    public void setLevel(int Level) {
                        this.Level = Level;
                    }

                    public int getSpecialID() {
                        return SpecialID;
                    }

                    public void setSpecialID(int SpecialID) {
                        this.SpecialID = SpecialID;
                    }

                    public int getParentSpecialID() {
                        return ParentSpecialID;
                    }

                    public void setParentSpecialID(int ParentSpecialID) {
                        this.ParentSpecialID = ParentSpecialID;
                    }

                    public String getSpecialName() {
                        return SpecialName;
                    }

                    public void setSpecialName(String SpecialName) {
                        this.SpecialName = SpecialName;
                    }

                    public int getTotalNum() {
                        return TotalNum;
                    }

                    public void setTotalNum(int TotalNum) {
                        this.TotalNum = TotalNum;
                    }

                    public int getRightNum() {
                        return RightNum;
                    }

                    public void setRightNum(int RightNum) {
                        this.RightNum = RightNum;
                    }

                    public int getUseTime() {
                        return UseTime;
                    }

                    public void setUseTime(int UseTime) {
                        this.UseTime = UseTime;
                    }

                    public int getRightPer() {
                        return RightPer;
                    }

                    public void setRightPer(int RightPer) {
                        this.RightPer = RightPer;
                    }

                    public Object getSubClass() {
                        return SubClass;
                    }

                    public void setSubClass(Object SubClass) {
                        this.SubClass = SubClass;
                    }
                }
            }
        }
    }
}
