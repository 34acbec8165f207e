/*
 * Detects the soft keyboard from changes in the window's visible height, reported by a global
 * layout listener on the Activity's decor view. The first non-zero height becomes the baseline;
 * later changes larger than the threshold fire a show or hide callback and move the baseline. The
 * only public entry point is the static setListener, which builds the instance and attaches the
 * callback.
 */
package com.welmevia.androidapp.customView.EmotionKeyBoard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起：根据窗口可见区域高度的变化判断，回调键盘高度（像素）。
 */
public class SoftKeyBoardListener {

    /** 可见高度变化超过该值才认为是键盘弹出/收起 */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    /**
     * Zero until the first layout pass reports a visible height; it then holds the height after
     * the last detected show or hide.
     */
    private int mRootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // A zero height means the frame is not ready yet; ignoring it keeps 0 from
                // becoming the baseline.
                if (visibleHeight == 0) return;
                if (mRootViewVisibleHeight == 0) {
                    mRootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (mRootViewVisibleHeight == visibleHeight) return;

                // With a baseline of 1800 and a visible height of 1000, keyBoardShow(800) fires
                // and the baseline becomes 1000; going back to 1800 fires keyBoardHide(800).
                // Changes of 200 or less fire nothing and leave the baseline unchanged.
                if (mRootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    // 可见区域变小：键盘弹出
                    if (mListener != null) {
                        mListener.keyBoardShow(mRootViewVisibleHeight - visibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - mRootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    // 可见区域变大：键盘收起
                    if (mListener != null) {
                        mListener.keyBoardHide(visibleHeight - mRootViewVisibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Each call creates a new instance and registers another layout listener on the decor view.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
