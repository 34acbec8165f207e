/*
 * Shows, hides and probes the soft keyboard through InputMethodManager, taking the service from
 * the context or activity passed in.
 */
package com.welmevia.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordUtils {

    public static void openKeybord(EditText et, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.RESULT_SHOWN);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void closeKeybord(EditText et, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the field's window token, so the field must already be attached to
        // a window.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 询问软键盘是否打开
     *
     * @param activity
     * @return
     */
    public static boolean isSoftInputShow(Activity activity) {

        // Stays false; the early exit and the final fallthrough both return it unchanged.
        boolean isOpen = false;

        // 虚拟键盘隐藏 判断window中顶层view是否为空
        if (activity.getWindow().peekDecorView() == null) {
            return isOpen;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // 虚拟键盘隐藏判断view是否获取焦点
        if (imm.isActive() && activity.getWindow().getCurrentFocus() != null) {
            return true;
        }

        return isOpen;
    }
}
