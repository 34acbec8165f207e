/*
 * Keeps one shared playlist of lessons and a cursor into it, so a player can move from one lesson
 * to the next. fillData replaces the list, sets the cursor and reads the auto-play switch from
 * TGConfig; getNextPlayData then advances the cursor, isLast reports whether it is at the end, and
 * reset empties everything. Play and total times come from the lesson bean in seconds and are
 * converted to milliseconds, with the stored course record as fallback when the bean gives zero.
 * The last-played lesson id is kept in preferences.
 */
package com.welmevia.androidapp.utils;

import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表管理器
 *
 */
public class PlayListManager {

    private static volatile PlayListManager singleton = null;

    //是否开启自动播放
    private boolean openAutoPlay;
    /**
     * Index into datSource of the lesson now playing; getNextPlayData moves it past the end, and
     * further calls keep increasing it.
     */
    private int currentPosition;
    private List<LRCourse.LessonListBean> datSource;

    private PlayListManager() {
        datSource = new ArrayList<>();
        currentPosition = 0;
    }

    public static PlayListManager getSingleton() {
        if (singleton == null) {
            synchronized (PlayListManager.class) {
                if (singleton == null) {
                    singleton = new PlayListManager();
                }
            }
        }
        return singleton;
    }

    /**
     * 填充数据源
     *
     * @param position
     * @param lessonList
     */
    public void fillData(int position, List<LRCourse.LessonListBean> lessonList) {
        fillData(position, false, lessonList);
    }

    /**
     * 填充数据源，自动播放开关取自TGConfig
     *
     * @param position
     * @param openAutoPlay 未使用
     * @param lessonList
     */
    public void fillData(int position, boolean openAutoPlay, List<LRCourse.LessonListBean> lessonList) {
        setOpenAutoPlay(TGConfig.isAutoPlay());
        datSource.clear();
        // Copies the elements into the owned list, so later changes to the caller's list do not
        // affect the playlist; a null list throws.
        datSource.addAll(lessonList);
        this.currentPosition = position;
    }

    /**
     * 得到下一个播放数据，如果已经播放完了返回null
     *
     * @return
     */
    public LRCourse.LessonListBean getNextPlayData() {
        if (ListUtils.isEmpty(datSource)) {
            return null;
        }
        int count = datSource.size();
        // Incremented before the bounds check, e.g. with 3 lessons at position 2 this moves to 3
        // and returns null.
        currentPosition++;
        if (currentPosition < count) {
            return datSource.get(currentPosition);
        }

        return null;
    }

    /**
     * 得到播放的的总时长
     *
     * @param lessonBean
     * @return
     */
    public long totalTime(LRCourse.LessonListBean lessonBean) {
        long totalTime = 0;
        try {
            // A non-numeric value leaves totalTime at 0, which triggers the stored-record fallback
            // below.
            totalTime = Long.parseLong(lessonBean.getKeShi()) * 1000;
        } catch (NumberFormatException e) {
        }
        if (totalTime == 0) {
            TgCourseData data = TgDataApi.getCursorData(TGApplication.mContext, lessonBean.getLessonId());
            if (data != null) {
                totalTime = data.totalTime;
            }
        }

        return totalTime;
    }

    /**
     * 得到播放的位置
     *
     * @param lessonBean
     * @return
     */
    public long playTime(LRCourse.LessonListBean lessonBean) {
        long playTime = lessonBean.getPlayPosition() * 1000L;
        if (playTime <= 0) {
            TgCourseData data = TgDataApi.getCursorData(TGApplication.mContext, lessonBean.getLessonId());
            if (data != null) {
                playTime = data.playTime;
            } else {
                playTime = 0;
            }
        }

        return playTime;
    }

    /**
     * 是否播放完成
     *
     * @return
     */
    public boolean isPlayComplete(LRCourse.LessonListBean lessonBean) {
        long playTime = playTime(lessonBean);
        long totalTime = totalTime(lessonBean);
        // Zero on either side counts as not complete, so a lesson whose length or position is
        // unknown never reports done.
        return playTime >= totalTime && playTime != 0 && totalTime != 0;
    }

    /**
     * 是否是最后一个 播放
     *
     * @return
     */
    public boolean isLast() {
        return ListUtils.isEmpty(datSource)
                || currentPosition >= (datSource.size() - 1);
    }

    public boolean isOpenAutoPlay() {
        return openAutoPlay;
    }

    public void setOpenAutoPlay(boolean openAutoPlay) {
        this.openAutoPlay = openAutoPlay;
    }

    public void reset() {
        datSource.clear();
        this.currentPosition = 0;
        setOpenAutoPlay(false);
    }

    /**
     * 记录当前播放的lessonId
     *
     * @param lessonId 播放的ID
     */
    public void savePlayCourseLessonId(int lessonId) {
        TGPreferences.setIntegerValue("PlayCourseLessonId", lessonId);
    }

    /**
     * 播放的lessonId
     *
     * @return 返回上次播放的ID
     */
    public int loadPlayCourseLessonId() {
        return TGPreferences.getIntegerValue("PlayCourseLessonId");
    }
}
