package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Open classes (api/LiveClassList): MsgCode "001" = ok; Info holds groups, each with a Title and
 * its LiveLists. Statue of a class: 1 / 5 live (5 in a web page), 2 bookable, 3 replay, 4 booked.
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
        /** The class of a group of my live classes (0 in the open-class list). */
        private int ClassId;

        public String getTitle() {
            return Title;
        }

        public List<LiveListsBean> getLiveLists() {
            return LiveLists;
        }

        public int getClassId() {
            return ClassId;
        }

        /**
         * An open class: a live lesson (the room and replay data of the seven-day list, so a tap
         * acts as the recent-live row does) with its followers and teacher picture.
         */
        public static class LiveListsBean extends LiveBean {

            private int Person;
            private String BigImagePath;

            public int getPerson() {
                return Person;
            }

            public String getBigImagePath() {
                return BigImagePath;
            }
        }
    }
}
