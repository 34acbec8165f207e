/*
 * Supplies a CustomDialog.Builder that is fixed to the two-button style and uses a different
 * layout.
 */
package com.welmevia.androidapp.customView;

import android.content.Context;

import com.welmevia.androidapp.R;

/**
 * 每日易错题（VIP 专享）提示框：说明文字 + “取消”/“咨询”按钮；CustomDialog 换一个外观。
 */
public class ErrorProneDialog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context, 2, R.layout.dialog_error_prone);
        }
    }
}
