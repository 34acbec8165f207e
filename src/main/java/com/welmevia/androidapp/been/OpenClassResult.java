package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Open classes (api/LiveClassList): MsgCode "001" = ok; Info holds groups, each with a Title and
 * its LiveLists. Statue of a class: 1 / 5 live, 2 bookable, 3 replay, 4 booked.
 */
public class OpenClassResult {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String Title;
        private List<LiveListsBean> LiveLists;

        public String getTitle() {
            return Title;
        }

        public List<LiveListsBean> getLiveLists() {
            return LiveLists;
        }

        public static class LiveListsBean {

            private int LiveId;
            private String LiveName;
            private String LiveTime;
            private String TeacherName;
            private int Person;
            private String BigImagePath;
            private int Statue;
            private String ZhiBoUrl;

            public int getLiveId() {
                return LiveId;
            }

            public String getLiveName() {
                return LiveName;
            }

            public String getLiveTime() {
                return LiveTime;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public int getPerson() {
                return Person;
            }

            public String getBigImagePath() {
                return BigImagePath;
            }

            public int getStatue() {
                return Statue;
            }

            public String getZhiBoUrl() {
                return ZhiBoUrl;
            }
        }
    }
}
