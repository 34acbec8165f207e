package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Banner / pop-up items of the question-bank home (api/AppBanner, api/AppPopup). LinkType picks the
 * target (0 activity page NewSrc, 1 electives, 2 open classes, 4 web page NewSrc, 5 mock exam);
 * NewImage is the picture.
 */
public class AppBannerDataResult {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String NewImage;
        private int LinkType;
        private String NewSrc;
        private int IsShare;
        private int ActivityId;

        public String getNewImage() {
            return NewImage;
        }

        public int getLinkType() {
            return LinkType;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public int getIsShare() {
            return IsShare;
        }

        public int getActivityId() {
            return ActivityId;
        }
    }
}
