/*
 * ScrollView that declines to intercept touches once a drag is clearly horizontal, so horizontally
 * scrolling children keep the gesture. The down position is recorded on each gesture, and move
 * events are compared against it.
 */
package com.welmevia.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 首页的 ScrollView：只在竖向滑动时拦截触摸事件，横向滑动交给里面的轮播图等控件。
 */
public class HomePageScrollView extends ScrollView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public HomePageScrollView(Context context) {
        this(context, null);
    }

    public HomePageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded for every new gesture so later moves are measured from where this touch
                // began.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // With a touch slop of 16, a move of dx 30 and dy 10 returns false and the child
                // keeps the gesture; dx 10 is within the slop and falls through to normal
                // ScrollView handling.
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
