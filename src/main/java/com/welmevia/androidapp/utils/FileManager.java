/*
 * Deletes single files and whole directory trees, children before their parent directory.
 */
package com.welmevia.androidapp.utils;

import java.io.File;

/**
 * 文件删除
 */
public class FileManager {

    /**
     * 删除文件；是目录时连同其中内容一起删除。
     *
     * @return 删除后文件不再存在时为 true
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // File.delete fails on a non-empty directory, which is why the children go first; a path
        // that is already missing still returns true.
        return file.delete() || !file.exists();
    }

    /**
     * 删除目录及其中全部文件。
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        deleteFile(dir);
    }
}
