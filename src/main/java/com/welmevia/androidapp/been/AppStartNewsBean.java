package com.welmevia.androidapp.been;

import java.util.List;

/**
 * Launch-screen news (api/appstartnew). MsgCode "001" = ok; Column1 of the first item is the image
 * shown on the next launch. Cached as JSON by TGConfig.setAppStartNews.
 */
public class AppStartNewsBean {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String Column1;

        public String getColumn1() {
            return Column1;
        }
    }
}
