package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Handouts of a class (api/classDoc). JiangyiUrl is the file on the host YuMin; IsYunXuZaiXian 1 =
 * it may be read online.
 */
public class NotesBean {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String JiangyiTitle;
        private String JiangyiUrl;
        private String Extension;
        private String YuMin;
        private int IsYunXuZaiXian;

        public String getJiangyiTitle() {
            return JiangyiTitle;
        }

        public String getJiangyiUrl() {
            return JiangyiUrl;
        }

        public String getExtension() {
            return Extension;
        }

        public String getYuMin() {
            return YuMin;
        }

        public int getIsYunXuZaiXian() {
            return IsYunXuZaiXian;
        }
    }
}
