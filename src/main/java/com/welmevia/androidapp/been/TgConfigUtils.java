/*
 * Keeps one app-wide AppConfig in a static field, loaded once from a stored JSON string when the
 * class is first used and written back as JSON whenever setConfig is called. When nothing is
 * stored, or parsing throws, defaults take over; these hold only a header and a hotline text read
 * from string resources. The static getters read that shared field with null guards. Flag getters
 * return true only when the value equals 1, and text or list getters fall back to empty values or
 * null.
 */
package com.welmevia.androidapp.been;

import android.text.TextUtils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.utils.GsonUtil;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TgConfigUtils {

    /**
     * Preference key under which the JSON form of the config is stored; changing it leaves
     * existing stored settings unread.
     */
    private static final String KEY = "AppConfig";

    /**
     * Public, so assigning it directly changes what every getter returns but, unlike setConfig,
     * does not save it.
     */
    public static AppConfig config;

    // Load the stored config, falling back to defaults when missing or unparsable
    static {
        // Runs once per class load, before any getter can return, so TGPreferences and
        // TGApplication.mContext must already be usable by then.
        String json = TGPreferences.getStringValue(KEY);
        if (TextUtils.isEmpty(json)) {
            createDefault();
        } else {
            try {
                config = GsonUtil.parseJsonWithGson(json, AppConfig.class);
            } catch (Exception e) {
                createDefault();
            }
        }

    }

    public static void setConfig(AppConfig config) {
        TgConfigUtils.config = config;
        // Memory is updated first, then the stored JSON, so a later class load reads back the same
        // values.
        TGPreferences.setStringValue(KEY, GsonUtil.toJson(config));
    }

    private static void createDefault() {
        config = new AppConfig();
        config.setHeader(TGApplication.mContext.getString(R.string.tiku_title));
        config.setKeFuReXian(TGApplication.mContext.getString(R.string.kefutel));
    }

    public static String getHeader() {
        return config != null ? config.getHeader() : "";
    }

    public static String getKeFuReXian() {
        return config != null ? config.getKeFuReXian() : "";
    }

    /**
     * Only a value of exactly 1 counts as on; 0, 2 or any other number gives false.
     */
    public static boolean isAppShowClassMode() {
        return config != null && config.getAppShowClassMode() == 1;
    }


    public static boolean isAppShowLiveClassWoDeKeBiao() {
        return config != null && config.getAppShowLiveClassWoDeKeBiao() == 1;
    }

    public static boolean isAppGuoQi() {
        return config != null && config.getAppGuoQi() == 1;
    }

    public static boolean isShowGouMaiBtn() {
        return config != null && config.getShowGouMaiBtn() == 1;
    }

    public static String getLogoImageUrl() {
        return config != null ? config.getLogoImageUrl() : null;
    }

    public static int getLogoPosition() {
        return config != null ? config.getLogoPosition() : 0;
    }

    public static boolean isShowZhuanXiangLianXi() {
        return config != null && config.getAppShowZhuanXiangLianXi() == 1;
    }

    public static boolean isShowDaBinYinSi() {
        return config != null && config.getShowDaBinYinSi() == 1;
    }

    public static String getAppInfo() {
        return config != null ? config.getAppInfo() : null;
    }

    public static List<LikeClassBean> getInitListDirectoryInfo() {
        return config == null ? null : config.getInitListDirectory();
    }


    public static List<Integer> getInitListMenu() {
        if (config != null && !ListUtils.isEmpty(config.getInitListMenu())) {
            return config.getInitListMenu();
        } else {
            // A fresh list is built on each fallback call, so a caller that edits it changes
            // nothing shared; for example, a null or empty stored menu yields [1, 2, 3, 4].
            return new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        }
    }


    public static boolean isAppTiKuMode() {
        return config != null && config.getAppTiKuMode() == 1;
    }

    public static List<String> getDefinitionList() {
        return config != null ? config.getQingXiDuList() : new ArrayList<>();
    }
}
