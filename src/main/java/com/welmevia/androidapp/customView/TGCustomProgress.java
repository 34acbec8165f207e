/*
 * A loading dialog with a spinner and an optional message, whose show and close paths return
 * quietly instead of failing when the host is gone. The four-argument show applies the message,
 * the cancel flag and the listener, and then both it and the overridden show() walk the context
 * wrappers to find the host Activity, returning if that Activity is finishing. show() also returns
 * if the dialog is already showing. hide() is routed to dismiss(), which returns when nothing is
 * showing and swallows the IllegalArgumentException raised when the host window is already
 * destroyed.
 */
package com.welmevia.androidapp.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;

/**
 * 加载中提示框（转圈 + 文字）。
 * show(context, msg, cancelable, listener) 显示，hide()/dismiss() 关闭。
 */
public class TGCustomProgress extends Dialog {

    private TextView mTvMessage;

    public TGCustomProgress(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_tg_custom_progress);
        mTvMessage = findViewById(R.id.tv_progress_message);
        // Touching outside never closes the dialog; whether the back key cancels it is decided on
        // each call to show(context, ...).
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param context     宿主页面，已经关闭时不再显示
     * @param message     提示文字，为空时只显示转圈
     * @param cancelable  是否可以按返回键取消
     * @param cancelListener 取消时的回调，可为 null
     */
    public void show(Context context, String message, boolean cancelable,
                     DialogInterface.OnCancelListener cancelListener) {
        // These three settings are applied before the finishing check, so they stay on the dialog
        // even when the check below returns without showing it.
        setMessage(message);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        Activity activity = findActivity(context);
        if (activity != null && activity.isFinishing()) return;
        show();
    }

    /** 显示默认文字“加载中…” */
    public void showprogress() {
        // This default call lets the back key cancel the dialog and sets no cancel listener.
        show(getContext(), getContext().getString(R.string.progress_loading), true, null);
    }

    private void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(message);
        }
    }

    @Override
    public void show() {
        // A second show while the dialog is visible is ignored, so overlapping loads do not stack.
        if (isShowing()) return;
        Context context = getContext();
        Activity activity = findActivity(context);
        if (activity != null && activity.isFinishing()) return;
        super.show();
    }

    /**
     * 关闭提示框。与 Dialog.hide() 不同，这里真正 dismiss，
     * 这样 isShowing() 会变回 false，下次还能再显示。
     */
    @Override
    public void hide() {
        dismiss();
    }

    @Override
    public void dismiss() {
        if (!isShowing()) return;
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // 宿主窗口已经销毁
        }
    }

    /**
     * Unwraps ContextWrapper layers, such as a themed wrapper around an Activity, until it finds
     * an Activity. It returns null for the application context or for any chain without an
     * Activity, and callers then show the dialog without the finishing check.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
