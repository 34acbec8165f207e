/*
 * Holds one lesson download event, with a lesson id, a type code ("1" for start and "2" for end in
 * VideoReportUtils) and a time in seconds. VideoReportUtils turns each instance into one object of
 * the Info JSON array.
 */
package com.welmevia.androidapp.mediaPlayer;

import com.welmevia.androidapp.base.IBaseInfo;

public class VideoReportInfo implements IBaseInfo{
    private int LessonId;
    private String TypeId;
    /**
     * Stored in seconds, because the callers divide milliseconds by 1000 before building the
     * object.
     */
    private long DownTime;

    public VideoReportInfo(int lessonId, String typeId, long downTime) {
        LessonId = lessonId;
        TypeId = typeId;
        DownTime = downTime;
    }

    public int getLessonId() {
        return LessonId;
    }

    public void setLessonId(int lessonId) {
        LessonId = lessonId;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public long getDownTime() {
        return DownTime;
    }

    public void setDownTime(long downTime) {
        DownTime = downTime;
    }
}
