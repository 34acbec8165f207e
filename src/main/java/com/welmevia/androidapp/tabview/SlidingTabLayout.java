/*
 * Builds one TextView per page inside a horizontal LinearLayout and keeps that row, the pager and
 * the drawn indicator in step through currentTab. A tab click calls setCurrentTab, which moves the
 * pager, and a page change from swiping reaches updateSelection through the page listener.
 * updateSelection recolours every tab, stores currentTab, posts a scroll that centres the chosen
 * tab, and invalidates so onDraw paints the bar under it. Tabs come only from an attached pager,
 * so one of the setViewPager methods must run before any tab appears.
 */
package com.welmevia.androidapp.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * ViewPager 上方可横向滑动的标签栏：每页一个文字标签，选中的标签变色并在下方画指示线，
 * 点标签切换页面，翻页时标签跟着选中并滚动到可见。
 * 标签文字取自 PagerAdapter.getPageTitle（或 setViewPager 传入的 titles）。
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int COLOR_SELECTED = Color.parseColor("#F05B48");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int indicatorWidth;
    private final int tabPadding;

    private ViewPager viewPager;
    private String[] titles;
    private int currentTab;

    /**
     * Only page selection is tracked, so during a swipe the indicator stays on the old tab until
     * the new page is selected.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Clears the no-draw flag so that onDraw is called and the indicator is painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        indicatorWidth = dp(20);
        tabPadding = dp(15);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * 关联 ViewPager（页面标题来自它的 adapter），并选中 currentTab。
     */
    public void setViewPager(ViewPager vp, int currentTab) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter is null");
        }
        attach(vp, null, currentTab);
    }

    /**
     * 用 fragments 和 titles 给 ViewPager 建一个 adapter（使用 activity 的 FragmentManager），再关联并选中 currentTab。
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity activity,
                             final ArrayList<Fragment> fragments, int currentTab) {
        // The sizes must match because titles label the tabs while the fragment list sizes the
        // adapter; a mismatch would give tabs without pages or pages without tabs.
        if (vp == null || titles == null || fragments == null || titles.length != fragments.size()) {
            throw new IllegalStateException("titles and fragments must be non-null and of the same size");
        }
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        attach(vp, titles, currentTab);
    }

    private void attach(ViewPager vp, String[] titles, int currentTab) {
        // Detaches from the pager used before, so an old pager can no longer move this tab row.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = vp;
        this.titles = titles;
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Tabs are rebuilt before setCurrentTab runs, because setCurrentTab ignores any index at
        // or past the tab count.
        notifyDataSetChanged();
        setCurrentTab(currentTab);
    }

    /**
     * 按 ViewPager 当前的页面重新生成标签。
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles != null ? titles.length : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        int selected = viewPager.getCurrentItem();
        // A current page beyond the tab count falls back to the first tab: with 3 tabs and the
        // pager on page 5, tab 0 is highlighted while the pager stays where it is.
        updateSelection(selected < count ? selected : 0);
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /**
     * 选中第 index 个标签并切换到对应页面；超出范围时忽略。
     */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= getTabCount()) {
            return;
        }
        // The pager is moved only when its adapter has that page. The selection below is still
        // updated, since setCurrentItem to the page already shown does not call onPageSelected.
        if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index);
        }
        updateSelection(index);
    }

    private void updateSelection(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        final View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            // Posted so that the scroll runs after newly added tabs have been laid out and have
            // real positions.
            post(new Runnable() {
                @Override
                public void run() {
                    // Scrolls so the tab sits in the middle: a tab at left 400 and 80 wide in a
                    // 360-wide bar gives 400 - (360 - 80) / 2 = 260; near the start the value goes
                    // negative and is clamped to 0.
                    smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected == null) {
            return;
        }
        // The scroll view's canvas is already shifted by the scroll offset, so the tab's left edge
        // in the row is used as is; the bar is centred on the tab and rests on the bottom padding
        // edge.
        int center = selected.getLeft() + selected.getWidth() / 2;
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight,
                center + indicatorWidth / 2f, bottom, indicatorPaint);
    }

    private int dp(float value) {
        // Converts density-independent pixels to pixels and truncates the result; at density 2,
        // dp(15) gives 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
