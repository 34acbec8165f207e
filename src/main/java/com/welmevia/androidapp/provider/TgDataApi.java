/*
 * Wraps the course table that records cached lessons and their download state, all through static
 * methods. One TgOpenHelper is kept per application context, and every call gets its writable
 * database from it. Lookups and writes are keyed by server_id. Queries that list by status order
 * rows by _id, so the oldest added row comes first, which is how the first waiting course is
 * chosen. Single-row reads copy the row into a TgCourseData and close their cursor themselves,
 * while list queries return open cursors.
 */
package com.welmevia.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welmevia.androidapp.database.TgOpenHelper;

import java.io.File;

/**
 * 缓存课程（course 表）的读写。按 server_id 找行；下载状态：0 未下载，1 下载中，2 暂停，3 等待，4 完成。
 * 返回的 Cursor 含 _id，由调用方（或 CursorAdapter）关闭。
 */
public class TgDataApi {

    private static final String TABLE = TgOpenHelper.TABLE_COURSE;
    private static TgOpenHelper helper;
    private static Context helperContext;

    /**
     * 同一个应用共用一个连接（应用对象换了就重新打开）。
     */
    private static synchronized SQLiteDatabase getDb(Context context) {
        // Keyed on the application context rather than the caller's, so activities and services
        // share one helper; a different application object, compared by identity, builds a fresh
        // helper.
        Context app = context.getApplicationContext();
        if (helper == null || helperContext != app) {
            helper = new TgOpenHelper(app);
            helperContext = app;
        }
        return helper.getWritableDatabase();
    }

    /**
     * 已下载完成的课程
     */
    public static Cursor getFinishedCourse(Context context) {
        return queryByStatus(context, 4);
    }

    /**
     * 正在下载的课程
     */
    public static Cursor getDownloading(Context context) {
        return queryByStatus(context, 1);
    }

    /**
     * 等待下载的课程
     */
    public static Cursor getPadding(Context context) {
        return queryByStatus(context, 3);
    }

    /**
     * 缓存列表：下载中、暂停、等待和已完成的课程，按加入顺序。
     */
    public static Cursor getDownloadingAndFinishedCourse(Context context) {
        return getDb(context).query(TABLE, null, "download_status > ?", new String[]{"0"},
                null, null, "_id ASC");
    }

    /**
     * 最早加入的等待中课程，没有时为 null。
     */
    public static TgCourseData getFirstPaddingCourse(Context context) {
        Cursor cursor = queryByStatus(context, 3);
        try {
            // moveToFirst is false on an empty result, giving null; the finally closes the cursor
            // on both paths, including when from throws.
            return cursor.moveToFirst() ? TgCourseData.from(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 按 server_id 取一行，没有时为 null。
     */
    public static TgCourseData getCursorData(Context context, int serverId) {
        Cursor cursor = getDb(context).query(TABLE, null, "server_id = ?",
                new String[]{String.valueOf(serverId)}, null, null, null);
        try {
            return cursor.moveToFirst() ? TgCourseData.from(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public static boolean isCourseExist(Context context, int serverId, int examId, int classId) {
        Cursor cursor = getDb(context).query(TABLE, new String[]{"_id"},
                "server_id = ? AND exam_id = ? AND class_id = ?",
                new String[]{String.valueOf(serverId), String.valueOf(examId), String.valueOf(classId)},
                null, null, null);
        try {
            // True when at least one row matches all three ids; a row with the same server id but
            // another exam or class does not count.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public static void updateCursorStatus(Context context, int serverId, int status) {
        ContentValues values = new ContentValues();
        values.put("download_status", status);
        update(context, serverId, values);
    }

    public static void updateCursorLocalPath(Context context, int serverId, String localPath) {
        ContentValues values = new ContentValues();
        values.put("local_path", localPath);
        update(context, serverId, values);
    }

    /**
     * 课程是否过期：1 过期，0 未过期
     */
    public static void updateCursorIsExpire(Context context, int serverId, int isExpire) {
        ContentValues values = new ContentValues();
        values.put("is_expire", isExpire);
        update(context, serverId, values);
    }

    /**
     * 播放进度和总时长（毫秒）
     */
    public static void updateCursorPlayTime(Context context, int serverId, long playTime, long totalTime) {
        ContentValues values = new ContentValues();
        values.put("play_time", playTime);
        values.put("total_time", totalTime);
        update(context, serverId, values);
    }

    /**
     * The download_size and total_size columns are written only here and are not part of
     * TgCourseData.
     */
    public static void updateCursorDownsize(Context context, int serverId, long downloadSize) {
        ContentValues values = new ContentValues();
        values.put("download_size", downloadSize);
        update(context, serverId, values);
    }

    public static void updateCursorTotalsize(Context context, int serverId, long totalSize) {
        ContentValues values = new ContentValues();
        values.put("total_size", totalSize);
        update(context, serverId, values);
    }

    /**
     * 下载中的课程全部改为等待（下载停下时调用）。
     */
    public static void updatePauseStatus(Context context) {
        ContentValues values = new ContentValues();
        values.put("download_status", 3);
        // Touches only rows at status 1, so paused, finished and not-started rows keep their
        // state; one statement covers every such row.
        getDb(context).update(TABLE, values, "download_status = ?", new String[]{"1"});
    }

    /**
     * 删除一行及其本地文件。
     */
    public static void deleteVideo(Context context, int serverId, String localPath) {
        // The row is removed first. The file is deleted only when the path is non-empty and names
        // an existing regular file, so a directory or a missing file is left in place and no error
        // is raised.
        getDb(context).delete(TABLE, "server_id = ?", new String[]{String.valueOf(serverId)});
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    static void insert(Context context, ContentValues values) {
        // With CONFLICT_REPLACE, a clash on a unique column deletes the old row and inserts this
        // one instead of failing.
        getDb(context).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    static void update(Context context, int serverId, ContentValues values) {
        // Changes every row with this server id; when none exists, nothing is written and no row
        // is created.
        getDb(context).update(TABLE, values, "server_id = ?", new String[]{String.valueOf(serverId)});
    }

    private static Cursor queryByStatus(Context context, int status) {
        return getDb(context).query(TABLE, null, "download_status = ?",
                new String[]{String.valueOf(status)}, null, null, "_id ASC");
    }
}
