/*
 * Lists lesson records with a progress label for each one. The label combines the server's last
 * play position, given in seconds, with play data stored on the device and looked up by lesson id.
 */
package com.welmevia.androidapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.been.LRLectureBean;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;

/**
 * 听课记录列表：课节名称和观看进度。
 */
public class LRLectureRecordAdapter extends BaseQuickAdapter<LRLectureBean.LessonListBean, BaseViewHolder> {

    public LRLectureRecordAdapter() {
        super(R.layout.item_lecture_record);
    }

    /**
     * 本地记录的观看位置是否已到课节结尾（没有本地时长时不算看完）
     */
    public boolean isPlayComplete(int position) {
        LRLectureBean.LessonListBean bean = getItem(position);
        if (bean == null) {
            return false;
        }
        TgCourseData data = TgDataApi.getCursorData(TGApplication.mContext, bean.getLessonId());
        if (data == null || data.totalTime <= 0) {
            return false;
        }
        // The server position is in seconds while the stored times are compared in milliseconds,
        // so 90 s becomes 90000; a value of 0 or less falls back to the stored playTime.
        long playTime = bean.getPlayPosition() * 1000L;
        if (playTime <= 0) {
            playTime = data.playTime;
        }
        return playTime >= data.totalTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, LRLectureBean.LessonListBean item) {
        helper.setText(R.id.tv_lesson_name, item.getLessonName());
        // The adapter position counts header views, so they are subtracted to get the data index
        // that getItem expects; with one header, the row at adapter position 2 is item 1.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        String progress;
        if (isPlayComplete(position)) {
            progress = "已看完";
        } else if (item.getPlayPosition() > 0) {
            progress = "上次观看到 " + formatSeconds(item.getPlayPosition());
        } else {
            progress = "未观看";
        }
        helper.setText(R.id.tv_lesson_progress, progress);
    }

    private static String formatSeconds(int seconds) {
        // Hours are not wrapped at 24; for example, 3725 s gives 01:02:05.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
