/*
 * Parses the lecture record as a list of exam groups, each with its exam id, its name and the
 * lessons listened to. The lessons use a top-level nested class, not one inside LessonDataBean.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Lecture (listening) record of the user (gateway getCourseLectureRecordData), grouped by exam.
 */
public class LRLectureBean {

    /**
     * A public field with no getter, read directly. It is null if the answer has no LessonData.
     */
    public List<LessonDataBean> LessonData;

    public static class LessonDataBean {

        private int ExamId;
        private String ExamName;
        private List<LessonListBean> LessonList;

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName;
        }

        public List<LessonListBean> getLessonList() {
            return LessonList;
        }
    }

    /**
     * A listened lesson; PlayPosition is in seconds.
     */
    public static class LessonListBean {

        private int LessonId;
        private String LessonName;
        /**
         * Spelled TSTopUrl with getTSTopUrl, unlike TsTopUrl in LRCourse and LRChooseClass, so
         * code moving a lesson between these classes must use the matching getter.
         */
        private String TSTopUrl;
        private String BoFangUrl;
        private String HighPath;
        private String MidPath;
        private int PlayPosition;

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public String getTSTopUrl() {
            return TSTopUrl;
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
