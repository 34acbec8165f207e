/*
 * LinearLayoutManager whose vertical scrolling can be switched off with a flag, while still
 * honouring the base orientation check.
 */
package com.welmevia.androidapp.customView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可以关闭竖向滚动的 LinearLayoutManager（列表嵌在外层滚动布局里时关闭）。
 */
public class LRScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public LRScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: a horizontal manager still cannot scroll vertically when the flag is
        // true.
        return isScrollEnabled && super.canScrollVertically();
    }
}
