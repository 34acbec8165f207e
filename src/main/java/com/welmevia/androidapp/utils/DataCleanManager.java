/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * the recursive size of both trees from getFolderSize and formats the total with getFormatSize.
 * clearAllCache deletes each child of both directories through FileManager.deleteFile and leaves
 * the directories themselves in place.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理（内部和外部的缓存目录）。
 */
public class DataCleanManager {

    /**
     * 两个缓存目录的总大小，格式见 {@link #getFormatSize(double)}。
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache directory is null when shared storage is unavailable; then only the
        // internal cache is counted.
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            size += getFolderSize(externalCache);
        }
        return getFormatSize(size);
    }

    /**
     * 删除两个缓存目录里的全部内容（目录本身保留）。
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            deleteChildren(externalCache);
        }
    }

    /**
     * 字节数转成可读文字，保留两位小数：小于 1KB 为 "xB"，其后依次为 KB、MB、GB、TB。
     * 例如 1536 为 "1.50KB"，0 为 "0B"。
     */
    public static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            // Sizes under 1KB round to whole bytes, so 512.4 gives "512B", and negative input
            // shows as "0B".
            return new BigDecimal(size < 0 ? 0 : size).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "B";
        }
        double value = size / 1024;
        int unit = 0;
        // Dividing stops once the value is below 1024 or the unit is TB: 3 × 1024³ bytes goes 3 ×
        // 1024² KB, 3072 MB, 3 GB, giving "3.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value = value / 1024;
            unit++;
        }
        // Building the BigDecimal from Double.toString rounds the decimal text, so 1.005 becomes
        // 1.01 and not the result of the binary expansion.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // An unreadable directory yields null and counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileManager.deleteFile(child);
            }
        }
    }
}
