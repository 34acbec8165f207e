package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Lessons of a class (gateway getCourse / getUserLiveClassLessonListByClassID) with the years the
 * list can be filtered by.
 */
public class LRCourse {

    private List<Integer> YearList;
    private List<LessonListBean> LessonList;

    public List<Integer> getYearList() {
        return YearList;
    }

    public List<LessonListBean> getLessonList() {
        return LessonList;
    }

    /**
     * One lesson. PlayPosition and KeShi (length) are in seconds; DownLoadStatus is the local
     * download state (0 none, 1 downloading, 2 paused, 4 done) filled in by the screens.
     */
    public static class LessonListBean {

        private int LessonId;
        private String LessonName;
        private String TsTopUrl;
        private String BoFangUrl;
        private String HighPath;
        private String MidPath;
        private int PlayPosition;
        private int EExamId;
        private int ClassId;
        private String KeShi;
        private int MoRenQingXiDu;
        private String NoVideoInfo;
        private int DownLoadStatus;

        /**
         * An mp4 lesson is one file played from BoFangUrl + the encoded TsTopUrl; any other TsTopUrl is an
         * HLS folder with low / mid / high playlists.
         */
        public boolean isMp4() {
            return TsTopUrl != null && TsTopUrl.toLowerCase().contains(".mp4");
        }

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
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

        public void setPlayPosition(int playPosition) {
            PlayPosition = playPosition;
        }

        public int getEExamId() {
            return EExamId;
        }

        public int getClassId() {
            return ClassId;
        }

        public String getKeShi() {
            return KeShi;
        }

        public int getMoRenQingXiDu() {
            return MoRenQingXiDu;
        }

        public String getNoVideoInfo() {
            return NoVideoInfo;
        }

        public int getDownLoadStatus() {
            return DownLoadStatus;
        }

        public void setDownLoadStatus(int downLoadStatus) {
            DownLoadStatus = downLoadStatus;
        }
    }
}
