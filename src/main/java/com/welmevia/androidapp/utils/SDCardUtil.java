/*
 * Lists the root directories of storage volumes. The primary external storage comes first when it
 * is mounted. It is followed by the root of each further volume found through the app's external
 * files directories.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.welmevia.androidapp.application.TGApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备上的存储卷：第 0 个为主外部存储，其后为可移除的外置卡（如有）。
 */
public class SDCardUtil {

    /**
     * 一个存储卷
     */
    public static class SDCardStat {
        /** 存储卷的根目录 */
        public String rootPath;
    }

    /**
     * 已挂载的存储卷列表（元素为 SDCardStat）。主外部存储不可用时列表可能为空。
     */
    public static List<SDCardStat> getSDCardStats() {
        List<SDCardStat> stats = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            addStat(stats, primary);
        }
        // Without the application context only the primary volume can be listed.
        Context context = TGApplication.mContext;
        if (context != null) {
            // Entries can be null for a volume that is not available; volumeRoot turns those into
            // null and they are skipped.
            File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
            // 第 0 个是主外部存储上的应用目录，其余在外置卡上
            for (int i = 1; i < dirs.length; i++) {
                File root = volumeRoot(dirs[i]);
                if (root != null) {
                    addStat(stats, root);
                }
            }
        }
        return stats;
    }

    /**
     * 由 "&lt;卷根目录&gt;/Android/data/&lt;包名&gt;/files" 得到卷根目录
     */
    private static File volumeRoot(File appDir) {
        if (appDir == null) {
            return null;
        }
        String path = appDir.getAbsolutePath();
        // Cuts the path at the app-specific part; for example,
        // "/storage/sdcard1/Android/data/pkg/files" gives "/storage/sdcard1". A path without that
        // part, or one starting with it (index 0), gives null.
        int index = path.indexOf("/Android/data/");
        return index > 0 ? new File(path.substring(0, index)) : null;
    }

    private static void addStat(List<SDCardStat> stats, File root) {
        SDCardStat stat = new SDCardStat();
        stat.rootPath = root.getAbsolutePath();
        stats.add(stat);
    }
}
