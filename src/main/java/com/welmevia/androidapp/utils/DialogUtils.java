/*
 * Keeps at most one loading dialog for the whole app in a static field. showLoading closes any
 * previous dialog before building a new transparent, non-cancelable progress dialog, and
 * dismissLoading closes whichever dialog is current.
 */
package com.welmevia.androidapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 全局唯一的加载框：showLoading 显示（已有时先关掉旧的），dismissLoading 关闭。
 */
public class DialogUtils {
    /**
     * Holds the owning activity through the dialog until dismissLoading clears it.
     */
    private static Dialog loadingDialog;

    public static void showLoading(Activity activity) {
        // The old dialog is closed even when the new activity turns out to be unusable, so no
        // earlier dialog stays on screen.
        dismissLoading();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither the back key nor a touch outside closes the dialog; only dismissLoading does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void dismissLoading() {
        Dialog dialog = loadingDialog;
        // The field is cleared before dismissing, so a dismiss that fails still drops the
        // reference.
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // 所属页面已销毁
            }
        }
    }
}
