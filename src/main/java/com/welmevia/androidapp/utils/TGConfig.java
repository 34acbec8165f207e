/*
 * Wraps the app's saved settings and login state in static getters and setters, most of which read
 * or write one fixed key through TGPreferences. Several getters return a built-in default when the
 * stored string is null or empty. A few chain to other settings: the exam ID and exam name fall
 * back to the selected interest category. Flags are kept either as booleans or as 1/0 integers.
 * Both exitToLogin methods reset the same credential keys together. PK tag and start-up news data
 * are stored as raw JSON text and parsed with Gson when read.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.been.AppStartNewsBean;
import com.welmevia.androidapp.been.PkTagBean;
import com.welmevia.androidapp.http.TGConsts;

import java.util.ArrayList;
import java.util.List;

public class TGConfig {

    /**
     * Returned by getDirectoryID when no directory ID is stored or the stored one is empty.
     */
    private static final String DefaulDirectorytID = "37";
    private static final String DefaulExamName = "";
    public static final String DefaulDirectorytName = "公务员";

    /**
     * 获取是否第一次启动app
     */
    public static boolean getIsFirstLauncher() {
        // Defaults to true, so an install that has never written this exact key counts as a first
        // launch until setIsFirstLauncher(false) is called.
        return TGPreferences.getBooleangerValue("isFirstLauncher1.3.4", true);
    }

    /**
     * 设置isFirstLauncher
     */
    public static void setIsFirstLauncher(boolean value) {
        TGPreferences.setBooleanValue("isFirstLauncher1.3.4", value);
    }


    public static String getImgUrl() {
        return TGPreferences.getStringValue("ImgUrl");
    }

    public static String getIsVIP() {
        return TGPreferences.getStringValue("IsVIP");
    }

    public static String getUserPhone() {
        return TGPreferences.getStringValue("user_phone");
    }

    public static void setUserPhone(String value) {
        TGPreferences.setStringValue("user_phone", value);
    }

    /**
     * 设置KeMuXinXi
     */
    public static void setKeMuXinXi(String value) {
        TGPreferences.setStringValue("keMuXinXi", value);
    }

    /**
     * 获取KeMuXinXi
     */
    public static String getKeMuXinXi() {
        return TGPreferences.getStringValue("keMuXinXi");
    }

    /**
     * 设置directoryID
     */
    public static void setDirectoryID(String value) {
        TGPreferences.setStringValue("DirectoryID", value);
    }

    /**
     * 获取directoryID，未设置时返回默认值
     */
    public static String getDirectoryID() {
        String directoryID = TGPreferences.getStringValue("DirectoryID");
        // TextUtils.isEmpty is true for both null and "", so a value cleared to "" also falls back
        // to the default.
        if (TextUtils.isEmpty(directoryID)) {
            return DefaulDirectorytID;
        } else {
            return directoryID;
        }
    }


    /**
     * 设置极光推送注册后返回的Registration ID
     */
    public static void setJPushRegistrationID(String value) {
        TGPreferences.setStringValue("JPushRegistrationID", value);
    }

    /**
     * 获取极光推送Registration ID
     */
    public static String getJPushRegistrationID() {
        return TGPreferences.getStringValue("JPushRegistrationID");
    }

    /**
     * 设置华为推送注册后返回的Token ID
     */
    public static void setHuaWeiTokenID(String value) {
        TGPreferences.setStringValue("HuaWeiTokenID", value);
    }

    /**
     * 获取华为推送Token ID
     */
    public static String getHuaWeiTokenID() {
        return TGPreferences.getStringValue("HuaWeiTokenID");
    }

    /**
     * 设置directoryName
     */
    public static void setDirectoryName(String value) {
        TGPreferences.setStringValue("DirectoryName", value);
    }

    /**
     * 获取directoryName，未设置时返回默认值
     */
    public static String getDirectoryName() {
        String directoryName = TGPreferences.getStringValue("DirectoryName");
        if (TextUtils.isEmpty(directoryName)) {
            // Falls back to the public DefaulDirectorytName constant, so callers can compare the
            // result against it.
            return DefaulDirectorytName;
        } else {
            return directoryName;
        }
    }

    /**
     * 设置ExamID
     */
    public static void setExamID(String value) {
        TGPreferences.setStringValue("ExamID", value);
    }

    /**
     * 获取ExamID，未设置时返回所选感兴趣分类的ID
     */
    public static String getExamID() {
        String ExamID = TGPreferences.getStringValue("ExamID");
        // With no exam ID stored, the ID of the selected interest category is used instead; it is
        // kept as an int, so a stored 12 comes back as "12".
        if (TextUtils.isEmpty(ExamID)) {
            return String.valueOf(getSelectGanxinqu());
        } else {
            return ExamID;
        }
    }

    /**
     * 设置考季Name
     */
    public static void setExamName(String value) {
        TGPreferences.setStringValue("ExamName", value);
    }

    /**
     * 获取考季Name
     */
    public static String getExamName() {
        String ExamName = TGPreferences.getStringValue("ExamName");
        if (TextUtils.isEmpty(ExamName)) {
            // Falls back to the selected category name, which can itself be empty if that name was
            // never saved.
            return getSelectGanxinquName();
        } else {
            return ExamName;
        }
    }

    /***
     * 获取用户昵称
     * */
    public static String getNickName() {
        return TGPreferences.getStringValue("NickName");
    }

    /***
     * 设置用户昵称接口
     * */
    public static void setNickName(String value) {
        TGPreferences.setStringValue("NickName", value);
    }

    /**
     * 用于保存播放提醒的开关
     */
    public static void setPlayWifiValue(Boolean flag) {

        TGPreferences.setBooleanValue("PlayWifi_value", flag);
    }

    public static Boolean getPlayWifiValue() {
        return TGPreferences.getBooleangerValue("PlayWifi_value");
    }

    /**
     * 用于保存播放提醒的开关
     */
    public static void setPlaytimeValue(Boolean flag) {

        TGPreferences.setBooleanValue("Playtime_value", flag);
    }

    public static Boolean getPlaytimeValue() {
        return TGPreferences.getBooleangerValue("Playtime_value");
    }

    /**
     * 获取用户tableid
     */
    public static String getUserTableId() {
        return TGPreferences.getStringValue("user_tableid");
    }

    /**
     * 设置用户tableid
     */
    public static void setUserTableId(String value) {
        TGPreferences.setStringValue("user_tableid", value);
    }

    /**
     * @return (int)
     */
    public static int getUserID() {
        // An empty table id means no logged-in user and yields 0. Otherwise the stored text must
        // be a decimal int, because Integer.parseInt throws NumberFormatException on anything
        // else; for example "1024" gives 1024.
        if (TextUtils.isEmpty(getUserTableId())) {
            return 0;
        } else {
            return Integer.parseInt(getUserTableId());
        }
    }

    public static void setIsLogin(boolean login) {
        TGPreferences.setBooleanValue("isLogin", login);
    }

    public static boolean getIsLogin() {

        // Reads false until a login has been recorded.
        return TGPreferences.getBooleangerValue("isLogin", false);
    }

    public static void set4gPlay(boolean flag) {
        TGPreferences.setBooleanValue("4gPlay", flag);
    }

    public static boolean get4gPlay() {
        // Playing over mobile data stays off until it is explicitly enabled.
        return TGPreferences.getBooleangerValue("4gPlay", false);
    }

    public static void set4gDawnload(boolean flag) {
        TGPreferences.setBooleanValue("4gDawnload", flag);
    }

    public static boolean get4gDawnload() {
        return TGPreferences.getBooleangerValue("4gDawnload", false);
    }

    public static void setAutoPlay(boolean flag) {
        TGPreferences.setBooleanValue("autoPlay", flag);
    }

    public static boolean isAutoPlay() {
        return TGPreferences.getBooleangerValue("autoPlay", false);
    }

    /**
     * 是否启用外部存储
     */
    public static boolean getExternalStorage() {
        // Only a stored 1 reads as enabled; any other integer stored under this key reads as
        // disabled.
        return TGPreferences.getIntegerValue("external_storage") == 1 ? true : false;
    }

    public static void setExternalStorage(boolean s) {
        TGPreferences.setIntegerValue("external_storage", s ? 1 : 0);
    }

    /**
     * 是否启用特殊路径存储
     */
    public static boolean getTeShuCunChuLuJing() {
        // Same 1/0 encoding as the external storage flag: only an exact 1 means enabled.
        return TGPreferences.getIntegerValue("teshu_storage") == 1 ? true : false;
    }

    /**
     * 是否启用特殊路径存储
     */
    public static void setTeShuCunChuLuJing(boolean s) {
        TGPreferences.setIntegerValue("teshu_storage", s ? 1 : 0);
    }


    public static String getStorageSize() {
        // The formatting below treats both sizes as megabytes.
        long sDcardSize = TGCommonUtils.getSDcardSize();
        long sDcardAvailaleSize = TGCommonUtils.getSDcardAvailaleSize();

        // Each size switches to GB once it reaches 1024 MB. For 3000, 3000/1024 = 2 > 0, so it
        // prints 3000/1024f as "2.9GB". For 800, 800/1024 = 0, so it prints "800MB". The decimal
        // separator from %.1f follows the default locale.
        return String.format("总空间%s / 剩余%s",
                sDcardSize / 1024 > 0 ? String.format("%.1fGB", sDcardSize / 1024f) : (sDcardSize + "MB"),
                sDcardAvailaleSize / 1024 > 0 ? String.format("%.1fGB", sDcardAvailaleSize / 1024f) : (sDcardAvailaleSize + "MB")
        );
    }

    public static String getSDcardStorageSize() {
        long externalSize = TGCommonUtils.getExternalSize();
        long externalAvailaleSize = TGCommonUtils.getExternalAvailaleSize();
        // A zero total returns "0", the same text as the empty-path case below, so callers can
        // treat "0" as no usable external storage.
        if (externalSize == 0) {
            return externalSize + "";
        } else {
            String sDcardPAth = TGCommonUtils.getSDCardPath();
            if (TextUtils.isEmpty(sDcardPAth)) {
                return "0";
            } else {

                return String.format("总空间%s / 剩余%s",
                        externalSize / 1024 > 0 ? String.format("%.1fGB", externalSize / 1024f) : (externalSize + "MB"),
                        externalAvailaleSize / 1024 > 0 ? String.format("%.1fGB", externalAvailaleSize / 1024f) : (externalAvailaleSize + "MB")
                );
            }
        }
    }

    public static String getUserAuthKey() {
        return TGPreferences.getStringValue("user_authkey");
    }

    /**
     * 设置IsVIP
     */
    public static void setIsVIP(String IsVIP) {
        TGPreferences.setStringValue("IsVIP", IsVIP);
    }

    /**
     * 设置Url，不含http时拼接图片地址前缀
     */
    public static void setImgUrl(String imgurl) {
        // imgurl must not be null, since contains would throw. Any value containing "http"
        // anywhere, https links included, is stored unchanged. A relative path such as "a/b.png"
        // is stored as TGConsts.Imgs_URL + "a/b.png".
        if (imgurl.contains("http")) {
            TGPreferences.setStringValue("ImgUrl", imgurl);
        } else {
            TGPreferences.setStringValue("ImgUrl", TGConsts.Imgs_URL + imgurl);
        }
    }

    /**
     * 设置用户authkey
     */
    public static void setUserAuthKey(String authkey) {
        TGPreferences.setStringValue("user_authkey", authkey);
    }

    /**
     * 获取站点请求值
     */
    public static String getSiteTypeValue() {
        String siteTypeValue = TGPreferences.getStringValue("user_sitetypevalue");
        if (TextUtils.isEmpty(siteTypeValue)) {
            // An empty or missing value falls back to the built-in playback host.
            return "v.media-cdn.example";
        } else {
            return siteTypeValue;
        }
    }

    /**
     * 设置站点请求值
     */
    public static void setSiteTypeValue(String siteTypeValue) {
        TGPreferences.setStringValue("user_sitetypevalue", siteTypeValue);
    }

    /**
     * 获取下载站点请求值
     */
    public static String getSiteDownTypeValue() {
        String siteTypeValue = TGPreferences.getStringValue("user_sitedowntypevalue");
        if (TextUtils.isEmpty(siteTypeValue)) {
            // An empty or missing value falls back to the built-in download host, which is
            // separate from the playback host.
            return "vd.media-cdn.example";
        } else {
            return siteTypeValue;
        }
    }

    /**
     * 设置下载站点请求值
     */
    public static void setSiteDownTypeValue(String siteTypeValue) {
        TGPreferences.setStringValue("user_sitedowntypevalue", siteTypeValue);
    }

    /**
     * 获取播放协议
     */
    public static String getSiteBoFangProtocolValue() {
        String siteTypeValue = TGPreferences.getStringValue("user_sitebofangprotocolvalue");
        if (TextUtils.isEmpty(siteTypeValue)) {
            // The playback protocol stays "http" until some value is saved.
            return "http";
        } else {
            return siteTypeValue;
        }
    }

    /**
     * 设置播放协议
     */
    public static void setSiteBoFangProtocolValue(String siteTypeValue) {
        TGPreferences.setStringValue("user_sitebofangprotocolvalue", siteTypeValue);
    }

    /**
     * 获取下载协议
     */
    public static String getSiteDownProtocolValue() {
        String siteTypeValue = TGPreferences.getStringValue("user_sitedownprotocolvalue");
        if (TextUtils.isEmpty(siteTypeValue)) {
            // The download protocol is kept apart from the playback protocol and also defaults to
            // "http".
            return "http";
        } else {
            return siteTypeValue;
        }
    }

    /**
     * 设置下载协议
     */
    public static void setSiteDownProtocolValue(String siteTypeValue) {
        TGPreferences.setStringValue("user_sitedownprotocolvalue", siteTypeValue);
    }

    /**
     * 获取客户端是否支持下载，未设置时返回"0"
     */
    public static String getCloseDownValue() {
        String closeDownValue = TGPreferences.getStringValue("user_CloseDownvalue");
        if (TextUtils.isEmpty(closeDownValue)) {
            return "0";
        } else {
            return closeDownValue;
        }
    }

    public static String getPasswd() {
        return TGPreferences.getStringValue("user_passwd");
    }

    public static void setPasswd(String value) {
        TGPreferences.setStringValue("user_passwd", value);
    }

    /**
     * 设置客户端是否支持下载
     */
    public static void setCloseDownValue(String CloseDownValue) {
        TGPreferences.setStringValue("user_CloseDownvalue", CloseDownValue);
    }

    public static boolean getRemindPasswd() {
        return TGPreferences.getIntegerValue("remind_pw") == 1 ? true : false;
    }

    public static void setRemindPasswd(boolean rem) {
        // Stored as 1/0 like the storage flags and read back by getRemindPasswd, where only 1
        // means true.
        TGPreferences.setIntegerValue("remind_pw", rem ? 1 : 0);
    }

    public static void setinnerStorage(String value) {
        TGPreferences.setStringValue("innerStorage_value", value);
    }

    public static String getinnerStorage() {
        String inner = TGPreferences.getStringValue("innerStorage_value");
        // Null and empty both become "", so this getter never returns null.
        if (TextUtils.isEmpty(inner)) {
            return "";
        } else {
            return inner;
        }
    }

    /***
     * 清除登录凭证并跳转到登录页
     * */
    public static void exitToLogin(final Context context, String msg, int goToPageType) {
        // Clears the password, auth key, table id, remember flag, login flag and bound phone
        // number, exactly as the no-argument exitToLogin does. The two methods must stay in step
        // when a credential key is added.
        setPasswd("");
        setUserAuthKey("");
        setUserTableId("");
        setRemindPasswd(false);
        setIsLogin(false);
        setAgreementComplete(true);// 显示同意协议
        setTelephoneNum("");// 退出登录后，清空登录绑定的手机号码

        // A null or empty message skips the toast but still opens the login screen.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        // All stored state is already cleared before LoginActivity starts, and goToPageType is
        // passed through unchanged as an intent extra.
        Intent intent3 = new Intent(context, LoginActivity.class);
        intent3.putExtra("goToPageType", goToPageType);
        context.startActivity(intent3);
    }

    /***
     * 清除登录凭证
     * */
    public static void exitToLogin() {
        // Performs the same reset as the Context version, but shows no message and starts no
        // activity.
        setPasswd("");
        setUserAuthKey("");
        setUserTableId("");
        setRemindPasswd(false);
        setIsLogin(false);
        setAgreementComplete(true);// 显示同意协议
        setTelephoneNum("");// 退出登录后，清空登录绑定的手机号码
    }

    /**
     * 设置是否已反馈问题
     */
    public static void setIsFeedBack(String errorID, boolean isFeedBack) {
        // Keeps one flag per error: errorID "42" uses the key "isFeedBack42". A null errorID
        // becomes the key "isFeedBacknull" through string concatenation.
        TGPreferences.setBooleanValue("isFeedBack" + errorID, isFeedBack);
    }

    /**
     * 获取当前问题是否已反馈
     */
    public static boolean getIsFeedBack(String errorID) {
        // Errors that were never recorded read as not yet reported.
        return TGPreferences.getBooleangerValue("isFeedBack" + errorID, false);
    }

    /**
     * 设置是否需要更新版本
     */
    public static void setNeedUpgrade(boolean needUpgrade) {
        TGPreferences.setBooleanValue("NeedUpgrade", needUpgrade);
    }

    /**
     * 获取是否需要更新版本
     */
    public static boolean getNeedUpgrade() {
        return TGPreferences.getBooleangerValue("NeedUpgrade", false);
    }

    public static void setActivityShowDay(int day) {
        TGPreferences.setIntegerValue("ActivityShowDay", day);
    }

    public static int getActivityShowDay() {
        return TGPreferences.getIntegerValue("ActivityShowDay");
    }


    /***
     * 存储PDF下载的地址
     */
    public static void setDownPdf(String key, String value) {
        // The key is used verbatim in the same store as the fixed keys in this class, so it must
        // not equal any of them.
        TGPreferences.setStringValue(key, value);
    }

    /***
     * 获取PDF的下载信息
     */
    public static String getPdf(String key) {
        return TGPreferences.getStringValue(key);
    }


    /***
     * 存储PK点睛提升信息
     */
    public static void setPkTgString(String save, String string) {
        // The caller's key is used verbatim, so the same key must be passed to getPkTgString to
        // read the data back.
        TGPreferences.setStringValue(save, string);
    }


    /***
     * 获取PK点睛提升信息
     */
    public static List<PkTagBean.InfoBean> getPkTgString(String save) {
        List<PkTagBean.InfoBean> data = new ArrayList<>();
        String s = TGPreferences.getStringValue(save);
        // When nothing is stored, the method returns an empty list rather than null.
        if (!TextUtils.isEmpty(s)) {

            // Parses the whole stored JSON as a PkTagBean; malformed text makes Gson throw
            // JsonSyntaxException.
            PkTagBean pkTagBean = new Gson().fromJson(s, PkTagBean.class);
            data = pkTagBean.getInfo();

        }
        return data;
    }

    /***
     * 存储App首页启动后显示的信息
     */
    public static void setAppStartNews(String string) {
        TGPreferences.setStringValue("AppStartNews", string);
    }

    /***
     * 获取App首页启动后显示的信息
     */
    public static AppStartNewsBean getAppStartNews() {
        String s = TGPreferences.getStringValue("AppStartNews");
        // Returns null when nothing is stored, so callers must check the result before using it.
        if (!TextUtils.isEmpty(s)) {
            return new Gson().fromJson(s, AppStartNewsBean.class);
        } else {
            return null;
        }
    }

    /***
     * 设置是否第一次进入直播
     */
    public static void setIsFirstToLive(boolean flag) {
        TGPreferences.setBooleanValue("ISFIRST_TO_LIVE", flag);
    }

    public static boolean getIsFirstToLive() {
        // Defaults to true until a first visit to live is recorded with false.
        return TGPreferences.getBooleangerValue("ISFIRST_TO_LIVE", true);
    }


    /**
     * 设置用户是否同意使用协议
     */
    public static void setIsAgreement(boolean ok) {
        TGPreferences.setBooleanValue("isAgreeAgreement", ok);
    }

    public static boolean getIsAgreement() {
        return TGPreferences.getBooleangerValue("isAgreeAgreement", false);
    }

    /**
     * 获取自动排名的开关
     */

    public static Integer getRankStatus() {
        return TGPreferences.getIntegerValue("course_rank_status");
    }

    /**
     * 设置自动排名的开关
     */
    public static void setRankStatus(int status) {
        TGPreferences.setIntegerValue("course_rank_status", status);
    }


    /**
     * 获取点播PCDN设置
     */
    public static String getSiteBoFangPCDNValue() {
        String pcdnTypeValue = TGPreferences.getStringValue("user_SiteBoFangPCDNvalue");
        // Both PCDN settings read as "0" until a value is saved.
        if (TextUtils.isEmpty(pcdnTypeValue)) {
            return "0";
        } else {
            return pcdnTypeValue;
        }
    }

    /**
     * 设置点播PCDN设置
     */
    public static void setSiteBoFangPCDNValue(String pcdnTypeValue) {
        TGPreferences.setStringValue("user_SiteBoFangPCDNvalue", pcdnTypeValue);
    }

    /**
     * 获取下载PCDN设置
     */
    public static String getSiteDownPCDNValue() {
        String pcdnTypeValue = TGPreferences.getStringValue("user_SiteDownPCDNvalue");
        if (TextUtils.isEmpty(pcdnTypeValue)) {
            return "0";
        } else {
            return pcdnTypeValue;
        }
    }

    /**
     * 设置下载PCDN设置
     */
    public static void setSiteDownPCDNValue(String pcdnTypeValue) {
        TGPreferences.setStringValue("user_SiteDownPCDNvalue", pcdnTypeValue);
    }

    /**
     * 设置所选感兴趣分类的名称
     */
    public static void setSelectGanxinquName(String name) {
        // This name is also the fallback that getExamName returns when no exam name is stored.
        TGPreferences.setStringValue("select_gxq_name", name);
    }

    /**
     * 获取所选感兴趣分类的名称
     */
    public static String getSelectGanxinquName() {
        return TGPreferences.getStringValue("select_gxq_name");
    }

    /**
     * 设置所选感兴趣分类的ID
     */
    public static void setSelectGanxinqu(int id) {
        // This ID is also the fallback that getExamID returns, as a string, when no exam ID is
        // stored.
        TGPreferences.setIntegerValue("select_gxq_id", id);
    }

    /**
     * 获取所选感兴趣分类的ID
     */
    public static int getSelectGanxinqu() {
        return TGPreferences.getIntegerValue("select_gxq_id");
    }

    /**
     * 设置当前是否显示同意协议
     */
    public static void setAgreementComplete(boolean complete) {
        // Both exitToLogin methods write true here, so this value is reset together with the
        // credentials.
        TGPreferences.setBooleanValue("no_agreement_count", complete);
    }

    /**
     * 获取当前是否显示同意协议
     */
    public static boolean isAgreementComplete() {
        // Reads true when never set, which matches the value written on logout.
        return TGPreferences.getBooleangerValue("no_agreement_count", true);
    }

    /**
     * 获取当前用户选择的视频清晰度
     */
    public static int getVideoDefinitionValue() {
        return TGPreferences.getIntegerValue("sp_Video_Definition");

    }

    /**
     * 设置当前用户选择的视频清晰度
     */
    public static void setVideoDefinitionValue(int definitionValue) {
        TGPreferences.setIntegerValue("sp_Video_Definition", definitionValue);
    }

    /***
     * 获取已选择过的下载视频清晰度
     */
    public static int getDownVideoDefinitionValue(int tableID) {
        // Each tableID has its own key; for example, 15 maps to "sp_Video_15".
        return TGPreferences.getIntegerValue("sp_Video_" + tableID);
    }

    /***
     * 存储已选择过的下载视频清晰度
     */
    public static void setDownVideoDefinitionValue(int tableID, int value) {
        TGPreferences.setIntegerValue("sp_Video_" + tableID, value);

    }

    public static void removeDownVideoDefinitionValue(int tableID) {
        // Deletes the key entirely, so a later read returns whatever TGPreferences gives for a
        // missing integer.
        TGPreferences.delete("sp_Video_" + tableID);
    }

    /**
     * 获取是否要手动选择视频清晰度
     */
    public static boolean getManualSelection() {
        int manualSelection = TGPreferences.getIntegerValue("sp_Video_Definition_Manual_Select");

        // The mapping is inverted: a stored 0 means manual selection is on. setManualSelection(0)
        // makes this return true, and setManualSelection(1) makes it return false.
        return manualSelection == 0;
    }

    /**
     * 设置是否要手动选择视频清晰度
     */
    public static void setManualSelection(int manualSelection) {
        TGPreferences.setIntegerValue("sp_Video_Definition_Manual_Select", manualSelection);
    }


    public static void saveFreePlayCount(int count) {
        TGPreferences.setIntegerValue("sp_free_play_count", count);
    }

    public static int getFreePlayCount() {
        return TGPreferences.getIntegerValue("sp_free_play_count");
    }

    /**
     * 感兴趣分类名称-----题库
     */
    public static void setTkSelectGanxinquName(String name) {
        TGPreferences.setStringValue("select_tiku_gxq_name", name);
    }

    public static String getTkSelectGanxinquName() {
        return TGPreferences.getStringValue("select_tiku_gxq_name");
    }

    /**
     * 感兴趣分类ID--题库
     */
    public static void setTkSelectGanxinqu(int id) {
        // Uses separate keys from the course-side interest category, so changing one leaves the
        // other as it was.
        TGPreferences.setIntegerValue("select_tiku_gxq_id", id);
    }

    public static int getTkSelectGanxinqu() {
        return TGPreferences.getIntegerValue("select_tiku_gxq_id");
    }

    /**
     * 获取是否关闭消息通知
     */
    public static boolean getNoticeSettings() {
        return TGPreferences.getBooleangerValue("noticeSettings", false);
    }

    /**
     * 设置消息通知是否关闭
     */
    public static void setNoticeSettings(boolean noticeSettings) {
        TGPreferences.setBooleanValue("noticeSettings", noticeSettings);
    }

    public static void setTelephoneNum(String telephoneNum) {
        // Both exitToLogin methods set this to "".
        TGPreferences.setStringValue("user_telephoneNum", telephoneNum);
    }

    public static String getTelephoneNum() {
        return TGPreferences.getStringValue("user_telephoneNum");
    }
}
