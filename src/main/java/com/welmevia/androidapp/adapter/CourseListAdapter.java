/*
 * Binds lesson rows, showing the title, a watched percentage, a highlight for the lesson
 * PlayListManager reports as playing, and a download button whose look follows the download
 * status. Play and total times come from the lesson bean in seconds and are turned into
 * milliseconds. When the bean lacks them, the code falls back to the locally stored TgCourseData
 * for that lesson id. Two flags, set through updateDown and updateScan, show the download area and
 * hide completed lessons. Download taps go to a separate listener, with the position adjusted for
 * header rows.
 */
package com.welmevia.androidapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.PlayListManager;
import com.welmevia.androidapp.utils.TGConfig;

import org.jetbrains.annotations.NotNull;

public class CourseListAdapter extends BaseQuickAdapter<LRCourse.LessonListBean, BaseViewHolder> {
    private boolean isDownload;
    /**
     * When true, rows whose lesson counts as complete by isPlayComplete are hidden.
     */
    private boolean isScan;//学习中心
    private BaseQuickAdapter.OnItemClickListener onDownLoadClickListener;

    public CourseListAdapter() {
        super(R.layout.recycler_item_couse_list);
    }

    public void setOnDownLoadClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        onDownLoadClickListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateDown(boolean isDownload) {
        this.isDownload = isDownload;
        notifyDataSetChanged();
    }

    public void updateScan(boolean isScan) {
        this.isScan = isScan;
        notifyDataSetChanged();
    }

    /**
     * keShi is parsed as seconds, so "90" gives 90000 ms. A non-numeric or zero value falls back
     * to the stored record's totalTime, or 0 when there is no record.
     */
    public long totalTime(int position) {
        final LRCourse.LessonListBean lessonListBean = getItem(position);
        long totalTime;
        try {
            totalTime = Long.parseLong(lessonListBean.getKeShi()) * 1000;
        } catch (NumberFormatException e) {
            totalTime = 0;
        }
        if (totalTime == 0) {
            TgCourseData data = TgDataApi.getCursorData(TGApplication.mContext, lessonListBean.getLessonId());
            totalTime = data != null ? data.totalTime : 0;
        }
        return totalTime;
    }

    public long playTime(int position) {
        final LRCourse.LessonListBean lessonListBean = getItem(position);
        // Play position is in seconds; a value of zero or less falls back to the stored record's
        // playTime, or 0.
        long palyTime = lessonListBean.getPlayPosition() * 1000;
        if (palyTime <= 0) {
            TgCourseData data = TgDataApi.getCursorData(TGApplication.mContext, lessonListBean.getLessonId());
            palyTime = data != null ? data.playTime : 0;
        }
        return palyTime;
    }

    public boolean isPlayComplete(int position) {
        long playTime = playTime(position);
        long totalTime = totalTime(position);
        // Requiring both times to be nonzero means a lesson with no timing data never counts as
        // complete.
        return playTime >= totalTime && playTime != 0 && totalTime != 0;
    }

    //学习中心使用      已完成   和    我的课程使用下载
    @Override
    protected void convert(@NotNull final BaseViewHolder helper, final LRCourse.LessonListBean courseListBean) {
        // Subtracting the header count turns the adapter position into the data index that
        // isPlayComplete passes to getItem.
        int positon = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tv_title, courseListBean.getLessonName());
        long palyTime = courseListBean.getPlayPosition() * 1000;
        TgCourseData data = TgDataApi.getCursorData(helper.itemView.getContext(), courseListBean.getLessonId());

        LinearLayout llRight = helper.getView(R.id.ll_right);
        llRight.setVisibility(isDownload ? View.VISIBLE : View.GONE);

        LinearLayout llRoot = helper.getView(R.id.container_root);//课程数据
        llRoot.setVisibility(isScan && isPlayComplete(positon) ? View.GONE : View.VISIBLE);

        helper.setImageResource(R.id.img_course_play, courseListBean.getLessonId() == PlayListManager.getSingleton().loadPlayCourseLessonId() ? R.mipmap.ic_course_play_red : R.mipmap.ic_course_play_grey);
        int id = courseListBean.getLessonId() == PlayListManager.getSingleton().loadPlayCourseLessonId() ? R.color.color_main : R.color.color_333333;
        helper.setTextColor(R.id.tv_title, helper.itemView.getContext().getResources().getColor(id));
        long duration = 0;
        // The stored record is used only when the bean has no play position, and then it also
        // supplies the duration. Otherwise the duration comes from keShi below.
        if (palyTime == 0 && data != null) {
            palyTime = data.playTime;
            duration = data.totalTime;
        }
        if (palyTime > 0) {
            if (duration == 0) {
                try {
                    duration = Long.parseLong(courseListBean.getKeShi()) * 1000;
                } catch (NumberFormatException ignored) {
                }
            }
            if (duration != 0 && palyTime != 0) {
                // The ratio is capped at 1 and shown with two decimals: 45000 of 90000 ms shows
                // 50.00%.
                float progress = (float) (palyTime * 1.0 / duration);
                progress = progress >= 1.0f ? 1.0f : progress;
                helper.setText(R.id.tv_video_progress, "观看" + String.format("%.2f", progress * 100) + "%");
            } else {
                helper.setText(R.id.tv_video_progress, "未观看");
            }
        } else {
            helper.setText(R.id.tv_video_progress, "未观看");
        }

        ImageView ivGif = helper.getView(R.id.iv_gif);
        TextView downloadView = helper.getView(R.id.tv_download);
        setDownloadBtn(downloadView, ivGif, courseListBean);

        try {
            // A close-download setting of 1 hides the button; a non-numeric value leaves its
            // visibility unchanged.
            int isClose = Integer.valueOf(TGConfig.getCloseDownValue());
            downloadView.setVisibility(isClose == 1 ? View.GONE : View.VISIBLE);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The iv_gif background must be an AnimationDrawable for this cast. It is restarted on
        // every bind.
        AnimationDrawable drawable = (AnimationDrawable) helper.getView(R.id.iv_gif).getBackground();
        drawable.start();

        // Taps on lessons without a ts top URL are ignored, and the position is recomputed at tap
        // time.
        helper.getView(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(courseListBean.getTsTopUrl())) {
                    return;
                }
                if (onDownLoadClickListener != null) {
                    onDownLoadClickListener.onItemClick(CourseListAdapter.this, v, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
    }

    /**
     * With no URL the button shows as unavailable in grey. Otherwise the text turns red, and
     * status 4 means downloaded, 0 not started and 2 paused, while 1 and any other value show
     * downloading with the animated icon.
     */
    private void setDownloadBtn(TextView btnDown, ImageView ivGif, LRCourse.LessonListBean bean) {
        if (TextUtils.isEmpty(bean.getTsTopUrl())) {
            btnDown.setText("暂无视频");
            btnDown.setTextColor(Color.parseColor("#666666"));
            ivGif.setVisibility(View.GONE);
            btnDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_gray, 0, 0, 0);
            return;
        }
        btnDown.setTextColor(Color.parseColor("#ed1526"));
        if (bean.getDownLoadStatus() == 4) {//已下载
            btnDown.setText("已下载");
            ivGif.setVisibility(View.GONE);
            btnDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
        } else if (bean.getDownLoadStatus() == 0) {//未下载
            btnDown.setText("开始下载");
            btnDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
            ivGif.setVisibility(View.GONE);
        } else if (bean.getDownLoadStatus() == 1) {//下载中
            btnDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ivGif.setVisibility(View.VISIBLE);
            btnDown.setText("正在下载");
        } else if (bean.getDownLoadStatus() == 2) {//暂停
            btnDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_red, 0, 0, 0);
            ivGif.setVisibility(View.GONE);
            btnDown.setText("继续下载");
        } else {
            btnDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ivGif.setVisibility(View.VISIBLE);
            btnDown.setText("正在下载");
        }
    }
}
