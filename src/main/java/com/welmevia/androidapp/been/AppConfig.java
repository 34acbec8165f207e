/*
 * Holds the app configuration read from the server. Only Header and KeFuReXian have setters; every
 * other value comes from parsing. An int switch that is never set stays 0, which counts as off.
 * The list getters return the stored list itself, which is null if nothing filled it.
 */
package com.welmevia.androidapp.been;

import java.util.List;

/**
 * App configuration (gateway NewApp.GetAppPeiZhi and NewApp.GetAppLiveClassPeiZhi). The int
 * switches are on when 1. TgConfigUtils keeps it as JSON in the preferences and makes a default one
 * with only Header and KeFuReXian.
 */
public class AppConfig {

    private String Header;
    private String KeFuReXian;
    private int AppShowClassMode;
    private int AppShowLiveClassWoDeKeBiao;
    private int AppGuoQi;
    private int ShowGouMaiBtn;
    private String LogoImageUrl;
    private int LogoPosition;
    private int AppShowZhuanXiangLianXi;
    private int ShowDaBinYinSi;
    private String AppInfo;
    private List<LikeClassBean> InitListDirectory;
    private List<Integer> InitListMenu;
    private int AppTiKuMode;
    private int AppTiKuKaoShiMode;
    private List<String> QingXiDuList;
    private int AppHideLiveClass;
    private int AppHideExam;

    public String getHeader() {
        return Header;
    }

    /**
     * Setters exist only for the two values that the default configuration fills in.
     */
    public void setHeader(String header) {
        Header = header;
    }

    public String getKeFuReXian() {
        return KeFuReXian;
    }

    public void setKeFuReXian(String keFuReXian) {
        KeFuReXian = keFuReXian;
    }

    public int getAppShowClassMode() {
        return AppShowClassMode;
    }

    public int getAppShowLiveClassWoDeKeBiao() {
        return AppShowLiveClassWoDeKeBiao;
    }

    public int getAppGuoQi() {
        return AppGuoQi;
    }

    public int getShowGouMaiBtn() {
        return ShowGouMaiBtn;
    }

    public String getLogoImageUrl() {
        return LogoImageUrl;
    }

    public int getLogoPosition() {
        return LogoPosition;
    }

    public int getAppShowZhuanXiangLianXi() {
        return AppShowZhuanXiangLianXi;
    }

    public int getShowDaBinYinSi() {
        return ShowDaBinYinSi;
    }

    public String getAppInfo() {
        return AppInfo;
    }

    /**
     * Returns the stored list without a copy; callers should check for null before iterating.
     */
    public List<LikeClassBean> getInitListDirectory() {
        return InitListDirectory;
    }

    public List<Integer> getInitListMenu() {
        return InitListMenu;
    }

    public int getAppTiKuMode() {
        return AppTiKuMode;
    }

    public int getAppTiKuKaoShiMode() {
        return AppTiKuKaoShiMode;
    }

    public List<String> getQingXiDuList() {
        return QingXiDuList;
    }

    public int getAppHideLiveClass() {
        return AppHideLiveClass;
    }

    public int getAppHideExam() {
        return AppHideExam;
    }
}
