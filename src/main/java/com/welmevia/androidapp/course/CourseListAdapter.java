/*
 * Fills each row of the course list with a live session's name, its time followed by the teacher,
 * its status text and a section title, using the row layout passed to the superclass. The title
 * and total count are set on the adapter as a whole, so every row shows the same title. A row
 * shows one container when the item's live ID is positive and the other container otherwise. Both
 * buttons forward their clicks to the single listener set on the adapter.
 */
package com.welmevia.androidapp.course;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.LiveBean;

public class CourseListAdapter extends BaseQuickAdapter<LiveBean,BaseViewHolder> {
    private String liveTitle;
    private int totalCount;

    public CourseListAdapter() {
        super(R.layout.recycler_item_newcourse_list);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert( @NonNull BaseViewHolder helper, LiveBean item) {
        boolean isLive = item.getLiveId()>0;
        // The title 今日直播 is shown as it is, and any other title gets the count appended. For
        // example, a title Math with totalCount 12 shows Math(12节).
        if ("今日直播".equals(liveTitle)){
            helper.setText(R.id.txt_live_sort, liveTitle);
        }else {
            helper.setText(R.id.txt_live_sort, liveTitle+"("+totalCount+"节)");
        }

        helper.setText(R.id.txt_live_name,item.getLiveName());
        helper.setText(R.id.txt_live_time,item.getLiveTime()+" "+item.getTeacherName());
        helper.setText(R.id.txt_live_status,item.getStatueText());
        // setGone shows the view when given true. With liveId 7, container_live is visible and
        // container_no_live is hidden, and with liveId 0 it is the reverse.
        helper.setGone(R.id.container_live,isLive);
        helper.setGone(R.id.container_no_live,!isLive);
        // The listener field is read at click time, so a listener set after rows are bound still
        // takes effect. Only the clicked view is passed on, not the item or its position.
        helper.getView(R.id.txt_live_list_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener !=null){
                    onClickListener.onClick(view);
                }
            }
        });
        helper.getView(R.id.txt_live_list_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener !=null){
                    onClickListener.onClick(view);
                }

            }
        });

    }
}
