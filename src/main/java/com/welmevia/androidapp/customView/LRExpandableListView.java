/*
 * ExpandableListView that, when its parent imposes no height limit, measures itself tall enough
 * for all of its rows so the parent does the scrolling.
 */
package com.welmevia.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 课程列表用的 ExpandableListView：放在可滚动的父布局里（高度不受限制）时展开全部内容，
 * 由父布局滚动；其他情况与普通 ExpandableListView 一样。
 */
public class LRExpandableListView extends ExpandableListView {

    public LRExpandableListView(Context context) {
        super(context);
    }

    public LRExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's size bits; with
            // AT_MOST the list measures every row instead of a single one.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
