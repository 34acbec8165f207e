/*
 * Maps one cached lesson between a Java object and the course table. from builds an object from
 * the current cursor row. toValues turns an object back into column values for insert and update,
 * which hand them to TgDataApi keyed by serverId. A null local path becomes an empty string in
 * both directions, so rows loaded here always carry a non-null localPath. The expiry flag is read
 * but never written through this class.
 */
package com.welmevia.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * course 表的一行（缓存下载的课节）。时间单位毫秒；downloadStatus：0 未下载，1 下载中，2 暂停，3 等待，4 完成。
 */
public class TgCourseData {

    public int serverId;
    public int examId;
    public int classId;
    public String name;
    public String downloadUrl;
    public String playUrl;
    public String tsTopUrl;
    public String midPath;
    public String highPath;
    public String user;
    /**
     * Starts as the empty string, so a newly built row stores "" rather than null.
     */
    public String localPath = "";
    public int downloadStatus;
    public long totalTime;
    public long playTime;
    public String downloadPdfUrl;
    public int downloadPdfStatus;
    /**
     * 1 when the learning-record check found the purchase expired (written by TgDataApi.updateCursorIsExpire only).
     */
    public int isExpire;

    /**
     * 新增一行（同一 serverId 已有时替换）。
     */
    public void insert(Context context) {
        TgDataApi.insert(context, toValues());
    }

    /**
     * 按 serverId 写回全部字段。
     */
    public void update(Context context) {
        TgDataApi.update(context, serverId, toValues());
    }

    /**
     * Has no is_expire key, so update leaves the stored flag alone, and when insert replaces an
     * existing row the old flag is not copied across.
     */
    private ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("server_id", serverId);
        values.put("exam_id", examId);
        values.put("class_id", classId);
        values.put("name", name);
        values.put("download_url", downloadUrl);
        values.put("play_url", playUrl);
        values.put("ts_top_url", tsTopUrl);
        values.put("mid_path", midPath);
        values.put("high_path", highPath);
        values.put("user", user);
        values.put("local_path", localPath == null ? "" : localPath);
        values.put("download_status", downloadStatus);
        values.put("total_time", totalTime);
        values.put("play_time", playTime);
        values.put("download_pdf_url", downloadPdfUrl);
        values.put("download_pdf_status", downloadPdfStatus);
        return values;
    }

    /**
     * Reads the cursor's current row by column name, so the cursor must already sit on a row and
     * its query must include every column read here, is_expire among them; TgDataApi queries with
     * a null column list, which returns them all.
     */
    static TgCourseData from(Cursor cursor) {
        TgCourseData data = new TgCourseData();
        data.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
        data.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
        data.classId = cursor.getInt(cursor.getColumnIndex("class_id"));
        data.name = cursor.getString(cursor.getColumnIndex("name"));
        data.downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
        data.playUrl = cursor.getString(cursor.getColumnIndex("play_url"));
        data.tsTopUrl = cursor.getString(cursor.getColumnIndex("ts_top_url"));
        data.midPath = cursor.getString(cursor.getColumnIndex("mid_path"));
        data.highPath = cursor.getString(cursor.getColumnIndex("high_path"));
        data.user = cursor.getString(cursor.getColumnIndex("user"));
        String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
        data.localPath = localPath == null ? "" : localPath;
        data.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
        data.totalTime = cursor.getLong(cursor.getColumnIndex("total_time"));
        data.playTime = cursor.getLong(cursor.getColumnIndex("play_time"));
        data.downloadPdfUrl = cursor.getString(cursor.getColumnIndex("download_pdf_url"));
        data.downloadPdfStatus = cursor.getInt(cursor.getColumnIndex("download_pdf_status"));
        data.isExpire = cursor.getInt(cursor.getColumnIndex("is_expire"));
        return data;
    }
}
