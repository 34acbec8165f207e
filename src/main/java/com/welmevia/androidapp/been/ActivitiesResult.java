package com.welmevia.androidapp.been;

/**
 * Activity pop-up (api/Activity). MainActivity shows it once a day when IsEnabled is 1 and
 * TargetUser fits (0 everyone, 1 logged-in users); ActivitiesDialog shows ImgUrl, opens LinkUrl and
 * counts the jump with Id and ActivityType.
 */
public class ActivitiesResult {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int Id;
        private int ActivityType;
        private String ImgUrl;
        private String LinkUrl;
        private int IsEnabled;
        private int TargetUser;

        public int getId() {
            return Id;
        }

        public int getActivityType() {
            return ActivityType;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public int getIsEnabled() {
            return IsEnabled;
        }

        public int getTargetUser() {
            return TargetUser;
        }
    }
}
