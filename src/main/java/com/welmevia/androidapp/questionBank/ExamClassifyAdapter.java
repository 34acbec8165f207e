/*
 * Builds one TextView tag per LikeClassBean for a FlowLayout, giving the tag at the selected
 * position white text and the check background, and giving every other tag grey text and the
 * normal background. The selected index is kept in selectionPosition, and updateUI replaces it and
 * asks the base adapter to refresh.
 */
package com.welmevia.androidapp.questionBank;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.utils.DensityUtil;
import com.welmevia.androidapp.widget.flowlayout.FlowLayout;
import com.welmevia.androidapp.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 *
 * 刷题--分类选择
 */
public class ExamClassifyAdapter extends TagAdapter<LikeClassBean> {
    /**
     * The value -1 matches no position, so every tag draws as unselected until a real index is
     * passed in.
     */
    private int selectionPosition = -1;
    /**
     * These dp values are converted to pixels once for each adapter, through the application
     * context, and are then reused for every tag.
     */
    private int paddingVertical = DensityUtil.dip2px(TGApplication.mContext, 6);
    private int paddingHorizontal = DensityUtil.dip2px(TGApplication.mContext, 12);

    public ExamClassifyAdapter(List<LikeClassBean> list, int selectionPosition) {
        super(list);
        this.selectionPosition = selectionPosition;
    }

    /**
     * 当选中item发生改变时调用
     *
     * @param position
     */
    public void updateUI(int position) {
        selectionPosition = position;
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, LikeClassBean likeClassBean) {
        TextView tv = new TextView(parent.getContext());
        tv.setTextSize(15);
        tv.setText(likeClassBean.getDirectoryName());
        tv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // The same comparison chooses both the colour and the background. For example, with
        // selectionPosition 2, only the tag at position 2 gets "#FFFFFF" and the check shape.
        tv.setTextColor(Color.parseColor(position == selectionPosition ? "#FFFFFF" : "#666666"));
        tv.setBackgroundResource(position == selectionPosition ? R.drawable.shape_exam_classify_check_bg : R.drawable.shape_exam_classify_normal_bg);
        return tv;
    }
}
