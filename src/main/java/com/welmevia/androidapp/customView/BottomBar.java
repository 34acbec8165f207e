/*
 * Keeps the tabs in mTabs in the order they are added and splits the bar's width equally among
 * them. Each tab click goes through onTabClick, which asks the listener before select changes the
 * selected state and mCurrentPosition.
 */
package com.welmevia.androidapp.customView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部导航栏。addItem 依次加入标签，标签下标从 0 开始。
 * 点击未选中的标签回调 onTabSelected(新, 旧)，返回 true 时切换选中状态；
 * 点击已选中的标签回调 onTabReselected。setCurrentItem 只改变选中状态，不回调。
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * -1 means no tab is selected yet, so the first selection reports no unselected tab.
     */
    private int mCurrentPosition = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(final BottomBarTab tab) {
        // A tab's position is its index when it is added, and the click handler reads it back from
        // the tab at click time.
        final int position = mTabs.size();
        tab.setTabPosition(position);
        mTabs.add(tab);
        // Width 0 with weight 1 gives each tab the same share of the bar.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(tab, params);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(tab.getTabPosition());
            }
        });
    }

    private void onTabClick(int position) {
        if (position == mCurrentPosition) {
            if (mListener != null) mListener.onTabReselected(position);
            return;
        }
        int pre = mCurrentPosition;
        // With no listener the tab switches unconditionally. Example: from tab 1, a click on tab 2
        // calls onTabSelected(2, 1). If that returns true, tab 2 is selected and
        // onTabUnselected(1) follows; if it returns false, nothing changes.
        if (mListener == null || mListener.onTabSelected(position, pre)) {
            select(position);
            if (mListener != null && pre >= 0) mListener.onTabUnselected(pre);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /** 只改变选中状态 */
    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored, and the current selection stays as it is.
        if (position < 0 || position >= mTabs.size()) return;
        select(position);
    }

    private void select(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            // Only the tab at position ends up selected; every other tab is cleared.
            mTabs.get(i).setSelected(i == position);
        }
        mCurrentPosition = position;
    }

    public interface OnTabSelectedListener {
        /**
         * @return true 切换到该标签
         */
        boolean onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
