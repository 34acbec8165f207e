/*
 * Builds a modal dialog with body text, an OK button and an optional cancel button. Settings are
 * gathered in the Builder and applied only in creatDialog, which inflates the layout, fills the
 * texts, wires the buttons and sizes the window. The constructor is private, so creatDialog is the
 * only way to obtain an instance. The package-private Builder constructor lets another layout be
 * used, provided it has the same view ids.
 */
package com.welmevia.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welmevia.androidapp.R;

/**
 * 通用提示框：正文 + 确定/取消按钮。
 * 用法：new CustomDialog.Builder(context, 2).setBody(..).setOkOnClickListener(..).creatDialog().show()
 */
public class CustomDialog extends Dialog {

    /** 只有确定按钮 */
    private static final int STYLE_ONE_BUTTON = 1;
    /** 确定 + 取消两个按钮 */
    private static final int STYLE_TWO_BUTTON = 2;

    /**
     * Private so dialogs are only produced through Builder.creatDialog.
     */
    private CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private final Context context;
        private final int style;
        /**
         * Layout resource that creatDialog inflates; it must contain the body, both button ids and
         * the divider id.
         */
        private final int layout;
        private String body;
        private String okText;
        private String cancleText;
        private DialogInterface.OnClickListener okListener;
        private DialogInterface.OnClickListener cancleListener;

        /**
         * @param style 1 只显示确定按钮；2 显示确定和取消按钮
         */
        public Builder(Context context, int style) {
            this(context, style, R.layout.dialog_custom);
        }

        /** A dialog of another look: the layout holds the same body and button ids. */
        Builder(Context context, int style, int layout) {
            this.context = context;
            this.style = style;
            this.layout = layout;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setOKText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        public Builder setOkOnClickListener(DialogInterface.OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setCancleOnClickListener(DialogInterface.OnClickListener listener) {
            this.cancleListener = listener;
            return this;
        }

        public CustomDialog creatDialog() {
            final CustomDialog dialog = new CustomDialog(context);
            // Inflated with a null parent, so the root's layout params are ignored; the window
            // width is set afterwards by setDialogWidth.
            View view = LayoutInflater.from(context).inflate(layout, null);
            TextView tvBody = view.findViewById(R.id.tv_custom_dialog_body);
            TextView tvOk = view.findViewById(R.id.tv_custom_dialog_ok);
            TextView tvCancle = view.findViewById(R.id.tv_custom_dialog_cancle);
            View line = view.findViewById(R.id.line_custom_dialog_button);

            tvBody.setText(body == null ? "" : body);
            // A null or empty text falls back to the string resource, for both OK and cancel.
            tvOk.setText(TextUtils.isEmpty(okText) ? context.getString(R.string.confime) : okText);
            tvCancle.setText(TextUtils.isEmpty(cancleText) ? context.getString(R.string.cancle) : cancleText);
            // Only style 1 hides the cancel button and its divider; any other value, 2 included,
            // shows both buttons.
            if (style == STYLE_ONE_BUTTON) {
                tvCancle.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            // 没有设置监听时，点击按钮只关闭对话框
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set the dialog is not dismissed here, so the listener
                    // must dismiss it itself if the dialog should close.
                    if (okListener != null) {
                        okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancleListener != null) {
                        cancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            dialog.setContentView(view);
            // Touches outside do not close the dialog; it closes through the buttons or the back
            // key.
            dialog.setCanceledOnTouchOutside(false);
            // Runs after setContentView so the window exists and the width is applied to the
            // finished content.
            setDialogWidth(dialog, context);
            return dialog;
        }
    }

    /** 对话框宽度为屏幕宽度的 80% */
    static void setDialogWidth(Dialog dialog, Context context) {
        Window window = dialog.getWindow();
        if (window == null) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a screen 1080 pixels wide the dialog becomes (int)(1080 * 0.8) = 864 pixels wide; the
        // height wraps the content.
        window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
