/*
 * Reuses the CourseListAdapter rows for live-package replays. The constructor switches the
 * download column on, and the class adds a typed download-click listener.
 */
package com.welmevia.androidapp.course.packetLiveList;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.adapter.CourseListAdapter;
import com.welmevia.androidapp.base.OnItemObjectClickListener;
import com.welmevia.androidapp.been.LRCourse;

/**
 * 直播课包的回放课节列表：与录播课节列表相同的行（观看进度、下载按钮），下载列始终显示。
 */
public class PacketRecordListAdapter extends CourseListAdapter {

    public PacketRecordListAdapter() {
        super();
        updateDown(true);
    }

    /**
     * 下载按钮点击：回传位置和该课节
     */
    public void setOnDownLoadClickListener(final OnItemObjectClickListener<LRCourse.LessonListBean> listener) {
        // Wraps the caller's listener in the base adapter's item-click form, so it receives the
        // view, the position and the lesson at that position. A null listener is accepted, and
        // clicks are then ignored.
        setOnDownLoadClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(view, position, getItem(position));
                }
            }
        });
    }
}
