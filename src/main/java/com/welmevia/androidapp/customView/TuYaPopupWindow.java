/*
 * A bottom popup that holds a finger-drawing board. initPopupWindow must run before showAtBottom.
 * It creates the DoodleView, then either places it inside the layout's board container or stacks
 * it under the layout in a vertical wrapper, and it wires the optional clear and close buttons and
 * sets size, focus and animation. showAtBottom returns without showing while there is no content
 * view. DoodleView keeps every stroke as a Path in a list and redraws all of them after each touch
 * event, so strokes stay until clear() runs or a new initPopupWindow call replaces the board.
 */
package com.welmevia.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welmevia.androidapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿纸（涂鸦板），从底部弹出。
 * initPopupWindow(view) 传入草稿纸布局：布局里 id 为 tuya_board 的容器放画板，
 * tuya_clear 清空，tuya_close 关闭；布局里没有 tuya_board 时画板放在布局下方。
 */
public class TuYaPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private DoodleView mDoodleView;

    public TuYaPopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public void initPopupWindow(View view) {
        mDoodleView = new DoodleView(mActivity);
        View board = view.findViewById(R.id.tuya_board);
        View content;
        // The instanceof check also covers a missing board: findViewById then returns null, null
        // is never a ViewGroup, and the wrapper branch runs.
        if (board instanceof ViewGroup) {
            ((ViewGroup) board).addView(mDoodleView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content = view;
        } else {
            LinearLayout wrapper = new LinearLayout(mActivity);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Height 0 with weight 1 makes the board take all the height that the wrapped layout
            // leaves inside the popup.
            wrapper.addView(mDoodleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            content = wrapper;
        }
        // Both buttons are optional; an id missing from the layout simply gets no listener.
        View clear = view.findViewById(R.id.tuya_clear);
        if (clear != null) {
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDoodleView.clear();
                }
            });
        }
        View close = view.findViewById(R.id.tuya_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup height is 70% of the screen height in pixels, for example 1344px on a 1920px
        // screen; the width fills the screen.
        setHeight((int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.7f));
        setFocusable(true);
        // Taps outside the popup do not close it; it is closed with the close button or by
        // dismiss().
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.BottomDialog);
    }

    /**
     * 在 anchor 所在窗口底部显示
     *
     * @param dismissListener 关闭时回调，可为 null
     */
    public void showAtBottom(View anchor, OnDismissListener dismissListener) {
        // Returns silently if initPopupWindow has not set content, the anchor is null or the
        // Activity is finishing. The anchor only supplies the window; the popup always sits at the
        // bottom.
        if (getContentView() == null || anchor == null || mActivity.isFinishing()) return;
        setOnDismissListener(dismissListener);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** 手写画板 */
    static class DoodleView extends View {
        /**
         * Holds every stroke drawn so far. The stroke in progress is added here as soon as it
         * starts, so onDraw shows it while it grows.
         */
        private final List<Path> mPaths = new ArrayList<>();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Path mCurrentPath;
        /**
         * The previous touch point is updated after every event type and serves as the control
         * point of the next curve segment.
         */
        private float mLastX;
        private float mLastY;

        DoodleView(Context context) {
            super(context);
            mPaint.setColor(Color.parseColor("#333333"));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Path path : mPaths) {
                canvas.drawPath(path, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each press starts a new stroke and adds it to the list at once.
                    mCurrentPath = new Path();
                    mCurrentPath.moveTo(x, y);
                    mPaths.add(mCurrentPath);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mCurrentPath != null) {
                        // Smooths the stroke by curving toward the last touch point and ending at
                        // the midpoint between it and the new point. For example, a last point of
                        // (10,10) and a new point of (20,30) give a curve to (15,20) bent toward
                        // (10,10). The null check skips moves after clear() or without a press.
                        mCurrentPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mCurrentPath != null) {
                        // A straight line to the lift point closes the stroke, because the
                        // midpoint curves always stop halfway short of the latest point.
                        mCurrentPath.lineTo(x, y);
                    }
                    mCurrentPath = null;
                    break;
                default:
                    break;
            }
            mLastX = x;
            mLastY = y;
            invalidate();
            // Returns true for every action, so this view keeps receiving the moves and the lift
            // of a gesture it started.
            return true;
        }

        /**
         * Drops all strokes and any stroke in progress; later moves in the same gesture are
         * ignored until the next press.
         */
        void clear() {
            mPaths.clear();
            mCurrentPath = null;
            invalidate();
        }
    }
}
