/*
 * Plain mutable holder for an app ID and an applet ID, exposed through getters and setters and
 * typed as IBaseInfo.
 */
package com.welmevia.androidapp.wxapi;

import com.welmevia.androidapp.base.IBaseInfo;

public class MiniInfo implements IBaseInfo {
    private String AppId;
    private String AppletId;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAppletId() {
        return AppletId;
    }

    public void setAppletId(String appletId) {
        AppletId = appletId;
    }
}
