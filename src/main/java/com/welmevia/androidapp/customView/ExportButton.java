/*
 * A TextView button holding one of four integer states, where each state sets its label and
 * colour. Clicking moves normal or paused to loading and loading to paused, calling the matching
 * listener method; the finished state stays put and only reports the click. Outside code sets
 * states directly through setCurrentState, for example to mark an export as finished.
 */
package com.welmevia.androidapp.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 讲义/试卷导出按钮，有四种状态：
 * 0 未导出（“导出”）→ 点击开始下载，回调 onLoadingTask；
 * 1 导出中 → 点击暂停，回调 onPauseTask；
 * 2 已暂停（“继续”）→ 点击继续下载，回调 onLoadingTask；
 * 3 已导出（“分享”）→ 点击回调 onFinishTask（分享文件）。
 */
@SuppressLint("AppCompatCustomView")
public class ExportButton extends TextView {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_FINISH = 3;

    /**
     * Starts as STATE_NORMAL, and the constructor renders it straight away, so a new button reads
     * "导出".
     */
    private int mCurrentState = STATE_NORMAL;
    private StateChangeListener mStateChangeListener;

    public ExportButton(Context context) {
        this(context, null);
    }

    public ExportButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExportButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        showState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
    }

    private void onButtonClick() {
        switch (mCurrentState) {
            case STATE_NORMAL:
            case STATE_PAUSE:
                // The state changes before the listener runs, so a callback that calls
                // setCurrentState, for example to finish at once, overrides this change.
                setCurrentState(STATE_LOADING);
                if (mStateChangeListener != null) mStateChangeListener.onLoadingTask();
                break;
            case STATE_LOADING:
                setCurrentState(STATE_PAUSE);
                if (mStateChangeListener != null) mStateChangeListener.onPauseTask();
                break;
            // Finished stays finished: a click only reports onFinishTask and does not change the
            // state.
            case STATE_FINISH:
                if (mStateChangeListener != null) mStateChangeListener.onFinishTask();
                break;
            default:
                break;
        }
    }

    /**
     * Accepts any int; a value outside 0 to 3 displays like the normal state, but clicks on it
     * call no listener method and do not change the state.
     */
    public void setCurrentState(int state) {
        mCurrentState = state;
        showState();
    }

    private void showState() {
        switch (mCurrentState) {
            case STATE_LOADING:
                setText("导出中");
                setTextColor(Color.parseColor("#999999"));
                break;
            case STATE_PAUSE:
                setText("继续");
                setTextColor(Color.parseColor("#F05B48"));
                break;
            case STATE_FINISH:
                setText("分享");
                setTextColor(Color.parseColor("#F05B48"));
                break;
            case STATE_NORMAL:
            default:
                setText("导出");
                setTextColor(Color.parseColor("#F05B48"));
                break;
        }
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.mStateChangeListener = listener;
    }

    public interface StateChangeListener {
        /** 暂停下载 */
        void onPauseTask();

        /** 已导出，点击分享 */
        void onFinishTask();

        /** 开始/继续下载 */
        void onLoadingTask();
    }
}
