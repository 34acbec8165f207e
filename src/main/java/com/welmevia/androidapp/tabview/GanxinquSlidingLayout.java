/*
 * Adds nothing to SlidingTabLayout's behaviour; it only declares FragmentFactory, a callback that
 * builds one page from a direction id and its title.
 */
package com.welmevia.androidapp.tabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

/**
 * 感兴趣方向（考试方向）的标签栏；每个方向一页，页面由 FragmentFactory 按方向生成。
 */
public class GanxinquSlidingLayout extends SlidingTabLayout {

    public GanxinquSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按方向 id 和名称生成该方向的页面
     */
    public interface FragmentFactory {
        Fragment createFragment(int directoryID, String title);
    }
}
