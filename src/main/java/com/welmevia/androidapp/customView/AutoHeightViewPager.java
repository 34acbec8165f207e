/*
 * Makes the pager's height follow its pages. When the parent does not fix the height, onMeasure
 * measures the current page that findCurrentPage locates by its left edge; before any page has
 * been placed, it measures every page and takes the tallest. It then passes that height on to
 * ViewPager's own measuring as an exact size.
 */
package com.welmevia.androidapp.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随当前页内容变化的 ViewPager（高度为 wrap_content 时生效）。
 * 切换页面后调用 requestLayout() 重新测量。
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height or no pages, the normal ViewPager measuring runs unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            // Pages are measured at the pager's width minus its horizontal padding, clamped at 0.
            // For example, a width of 1080 with 24 padding on each side gives pages 1032 wide.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.EXACTLY);
            View current = findCurrentPage();
            int height = 0;
            if (current != null) {
                current.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = current.getMeasuredHeight();
            } else {
                // 还没有布局过，取所有页面中最高的
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
            }
            // The vertical padding is added back so the pager's height covers the page plus its
            // own padding.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 按页面的横向位置找出当前页（页面宽度等于 ViewPager 内容宽度） */
    private View findCurrentPage() {
        // This uses the width from the previous measure pass. On the first pass it is 0, so the
        // tallest-page path is taken.
        int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (pageWidth <= 0) return null;
        // Example: no padding, page width 1080, margin 0 and current item 2 give left 2160, and a
        // child whose left edge is 2160 is taken as the current page.
        int left = getPaddingLeft() + getCurrentItem() * (pageWidth + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLeft() == left && child.getWidth() > 0) {
                return child;
            }
        }
        return null;
    }
}
