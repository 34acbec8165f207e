package com.welmevia.androidapp.been;

import com.google.gson.Gson;
import java.util.List;

/**
 * PK tags (api/pkTg). LauncherActivity stores toString() and TGConfig.getPkTgString parses it back
 * with Gson, so toString() is the JSON form.
 */
public class PkTagBean {

    private List<InfoBean> Info;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
    }
}
