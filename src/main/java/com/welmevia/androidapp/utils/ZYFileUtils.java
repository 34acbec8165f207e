/*
 * File helpers for cached video data: reading and overwriting UTF-8 text files, and deleting files
 * or a directory's contents through FileManager. Read and write failures are logged, not thrown; a
 * failed read returns "".
 */
package com.welmevia.androidapp.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 缓存视频用的文件读写（m3u8 与 hash.video 文本、目录清理）
 */
public class ZYFileUtils {
    private static final String TAG = "ZYFileUtils";

    /**
     * 删除文件；是目录时连同目录本身一起删除。
     */
    public static void DeleteFile(File file) {
        FileManager.deleteFile(file);
    }

    /**
     * 删除目录里的全部内容，目录本身保留。
     */
    public static void DeleteSubFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null when the directory cannot be read, and then nothing is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileManager.deleteFile(child);
            }
        }
    }

    /**
     * 读出 UTF-8 文本，行之间以 "\n" 连接。文件不存在或读取失败时为 ""。
     */
    public static String ReadTxtFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            boolean first = true;
            // readLine strips "\n", "\r" and "\r\n", and the join adds "\n" only between lines. A
            // file holding "a\r\nb\n" therefore reads back as "a\nb", without the final line
            // break.
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    sb.append('\n');
                }
                sb.append(line);
                first = false;
            }
        } catch (IOException e) {
            DebugUtil.e(TAG, "读取失败 " + path + ": " + e);
            return "";
        } finally {
            // Closing in finally releases the file whether reading succeeded or failed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return sb.toString();
    }

    /**
     * 以 content 覆盖写入 path（UTF-8），需要时先建好上级目录。
     */
    public static void WriteEmptyTxtFile(String content, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder is still missing, opening the
            // file fails and the error is logged.
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // false opens the file in overwrite mode, truncating any old content; null content
            // writes an empty file.
            writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
            writer.write(content == null ? "" : content);
            writer.flush();
        } catch (IOException e) {
            DebugUtil.e(TAG, "写入失败 " + path + ": " + e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
