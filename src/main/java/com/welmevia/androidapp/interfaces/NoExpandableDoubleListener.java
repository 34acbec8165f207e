/*
 * Wraps a child-click listener so that a click within one second of the last accepted one is
 * swallowed, and only accepted clicks reach onNoDoubleClick.
 */
package com.welmevia.androidapp.interfaces;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 防止子项连续点击：与上一次有效点击间隔不足 1 秒的点击被吞掉。
 */
public abstract class NoExpandableDoubleListener implements ExpandableListView.OnChildClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            // Swallowed clicks report handled and keep lastClickTime, so the window always runs
            // from the last accepted click.
            return true;
        }
        lastClickTime = currentTime;
        return onNoDoubleClick(parent, v, groupPosition, childPosition, id);
    }

    public abstract boolean onNoDoubleClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
}
