/*
 * Shows a non-cancelable recording dialog holding a progress bar that steps round in a loop to
 * signal that recording is going on. The dialog and its bar are built on the first show and reused
 * afterwards; each show resets the bar to 0.
 */
package com.welmevia.androidapp.mine.problem.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.welmevia.androidapp.R;

/**
 * 录音时的提示框：按住录音按钮时显示，松开时关闭。
 */
public class DialogManager {

    /**
     * With this bound the level runs 1, 2, … 7 and then back to 1; 0 appears only right after a
     * show.
     */
    private static final int MAX_LEVEL = 7;

    private final Context mContext;
    private Dialog mDialog;
    private ProgressBar mLevel;
    private int level;

    public DialogManager(Context context) {
        mContext = context;
    }

    /**
     * 显示录音提示框
     */
    public void showRecordingDialog() {
        // mLevel is looked up only here, so updateVoiceLevel depends on showRecordingDialog having
        // run at least once.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.CustomDialog);
            mDialog.setContentView(R.layout.dialog_recording_voice);
            mDialog.setCancelable(false);
            mLevel = (ProgressBar) mDialog.findViewById(R.id.pb_voice_level);
        }
        level = 0;
        mLevel.setProgress(level);
        mDialog.show();
    }

    /**
     * 每 500 毫秒调用一次：音量条前进一格，满格后从头开始，表示正在录音
     */
    public void updateVoiceLevel() {
        // While the dialog is hidden or was never built, the level is left as it is and nothing is
        // drawn.
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        // Worked steps: level 6 gives 6 % 7 + 1 = 7, and level 7 gives 7 % 7 + 1 = 1, so the bar
        // wraps without ever passing MAX_LEVEL.
        level = level % MAX_LEVEL + 1;
        mLevel.setProgress(level);
    }

    /**
     * 关闭提示框；可在任何线程调用（Dialog 会转到主线程关闭）
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
