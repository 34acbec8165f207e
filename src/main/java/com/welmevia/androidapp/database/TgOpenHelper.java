/*
 * Creates the app's local SQLite database at version 1 with two tables, course and playtime, and
 * exposes their names as public constants for callers.
 */
package com.welmevia.androidapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：course（缓存下载的课程，_id 供 CursorAdapter 使用）和 playtime（未上传的播放记录）。
 */
public class TgOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "tg.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_COURSE = "course";
    public static final String TABLE_PLAYTIME = "playtime";

    public TgOpenHelper(Context context) {
        // Using the application context means holding the helper does not keep an Activity alive.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 课程缓存：server_id 为课节 ID（讲义行用班级 ID）；时间均为毫秒
        db.execSQL("CREATE TABLE " + TABLE_COURSE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_id INTEGER NOT NULL UNIQUE,"
                + "exam_id INTEGER NOT NULL DEFAULT 0,"
                + "class_id INTEGER NOT NULL DEFAULT 0,"
                + "name TEXT,"
                + "download_url TEXT,"
                + "play_url TEXT,"
                + "ts_top_url TEXT,"
                + "mid_path TEXT,"
                + "high_path TEXT,"
                + "user TEXT,"
                + "local_path TEXT,"
                + "download_status INTEGER NOT NULL DEFAULT 0,"
                + "download_size INTEGER NOT NULL DEFAULT 0,"
                + "total_size INTEGER NOT NULL DEFAULT 0,"
                + "total_time INTEGER NOT NULL DEFAULT 0,"
                + "play_time INTEGER NOT NULL DEFAULT 0,"
                + "is_expire INTEGER NOT NULL DEFAULT 0,"
                + "download_pdf_url TEXT,"
                + "download_pdf_status INTEGER NOT NULL DEFAULT 0)");
        // 播放记录：video_id 为课节 ID 字符串
        db.execSQL("CREATE TABLE " + TABLE_PLAYTIME + " ("
                + "video_id TEXT,"
                + "play_time INTEGER,"
                + "total_time INTEGER,"
                + "record_time INTEGER,"
                + "video_type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
