/*
 * Maps the course-home answer into a read-only tree. The envelope holds errCode, errMsg and the
 * int expendData beside resultData, which holds the site setting strings, the class groups and the
 * top info. Screens walk resultData, ClassList and ClassTypeList to list classes, and resultData,
 * TopInfo and LessonObj to resume the last lesson. There are getters but no setters, so every
 * value comes from parsing, and a key missing from the answer leaves objects null and ints 0.
 */
package com.welmevia.androidapp.been;

import java.util.Comparator;
import java.util.List;

/**
 * Gateway answer of the course home of an exam (getPackage / getPackageShiChang /
 * getPackageUpdate): the site settings for playing and downloading, the class groups, and the last
 * lesson listened to. expendData is the rank status.
 */
public class LRChooseClass {

    /**
     * Kept as a String, so codes such as "100" must be matched with equals rather than ==.
     */
    private String errCode;
    private String errMsg;
    /**
     * An int, so an answer without expendData reads as 0, the same as a sent 0.
     */
    private int expendData;
    /**
     * Null when the answer carries no resultData, and every getter chain below starts here.
     */
    private ResultDataBean resultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getExpendData() {
        return expendData;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String SiteBoFangValue;
        private String SiteDownValue;
        private String SiteBoFangProtocol;
        private String SiteDownProtocol;
        /**
         * A String rather than a boolean, kept exactly as the server sends it.
         */
        private String CloseDown;
        private String SiteBoFangPCDN;
        private String SiteDownPCDN;
        /**
         * The groups the comparator below orders. It may be null or empty when the answer lists
         * none.
         */
        private List<ClassListBean> ClassList;
        /**
         * Holds the last lesson and the total hours. It is null when absent, so check it before
         * reading LessonObj.
         */
        private TopInfoBean TopInfo;

        public String getSiteBoFangValue() {
            return SiteBoFangValue;
        }

        public String getSiteDownValue() {
            return SiteDownValue;
        }

        public String getSiteBoFangProtocol() {
            return SiteBoFangProtocol;
        }

        public String getSiteDownProtocol() {
            return SiteDownProtocol;
        }

        public String getCloseDown() {
            return CloseDown;
        }

        public String getSiteBoFangPCDN() {
            return SiteBoFangPCDN;
        }

        public String getSiteDownPCDN() {
            return SiteDownPCDN;
        }

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        /**
         * A class group; its classes are in ClassTypeList. An instance is also the comparator the
         * course home sorts the groups with.
         */
        public static class ClassListBean implements Comparator<ClassListBean> {

            private int DirectoryId;
            private int Type;
            private int ExamId;
            private String ExamName;
            private List<ClassTypeListBean> ClassTypeList;

            /**
             * Orders the groups by exam id; groups of the same exam keep the server's order (the sort is
             * stable).
             */
            @Override
            public int compare(ClassListBean o1, ClassListBean o2) {
                // Uses comparisons rather than o1.ExamId - o2.ExamId, which could overflow for
                // far-apart ids. For example, ExamId 3 vs 5 gives -1, 5 vs 5 gives 0 and 7 vs 5
                // gives 1. Only the arguments are read, so any instance, even one with empty
                // fields, serves as the comparator.
                return o1.ExamId < o2.ExamId ? -1 : (o1.ExamId == o2.ExamId ? 0 : 1);
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public int getType() {
                return Type;
            }

            public int getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName;
            }

            public List<ClassTypeListBean> getClassTypeList() {
                return ClassTypeList;
            }

            /**
             * One class inside a group: ClassId identifies it, and ClassType, Type and
             * ClassShowType are separate ints sent alongside it.
             */
            public static class ClassTypeListBean {

                private int ClassType;
                private int Type;
                private String ClassTypeName;
                private int ClassShowType;
                private int ClassId;

                public int getClassType() {
                    return ClassType;
                }

                public int getType() {
                    return Type;
                }

                public String getClassTypeName() {
                    return ClassTypeName;
                }

                public int getClassShowType() {
                    return ClassShowType;
                }

                public int getClassId() {
                    return ClassId;
                }
            }
        }

        public static class TopInfoBean {

            private LessonObjBean LessonObj;
            /**
             * A String, not a number, so it is shown as sent and any arithmetic needs parsing
             * first.
             */
            private String TotalLearnHour;

            public LessonObjBean getLessonObj() {
                return LessonObj;
            }

            public String getTotalLearnHour() {
                return TotalLearnHour;
            }

            /**
             * Has the same play fields as LRCourse.LessonListBean (TsTopUrl, BoFangUrl, HighPath,
             * MidPath, PlayPosition) but not its isMp4 check, so the mp4 test on TsTopUrl is not
             * available on this class.
             */
            public static class LessonObjBean {

                private String TsTopUrl;
                private String LessonName;
                private int LessonId;
                private String BoFangUrl;
                private String HighPath;
                private String MidPath;
                private int PlayPosition;

                public String getTsTopUrl() {
                    return TsTopUrl;
                }

                public String getLessonName() {
                    return LessonName;
                }

                public int getLessonId() {
                    return LessonId;
                }

                public String getBoFangUrl() {
                    return BoFangUrl;
                }

                public String getHighPath() {
                    return HighPath;
                }

                public String getMidPath() {
                    return MidPath;
                }

                public int getPlayPosition() {
                    return PlayPosition;
                }
            }
        }
    }
}
