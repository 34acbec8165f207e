package com.welmevia.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;

/**
 * 每日易错题（VIP 专享）提示框：说明文字 + “取消”/“咨询”按钮。
 */
public class ErrorProneDialog extends Dialog {

    private ErrorProneDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private final Context context;
        private String body;
        private String okText;
        private String cancleText;
        private DialogInterface.OnClickListener okListener;
        private DialogInterface.OnClickListener cancleListener;

        public Builder(Context context) {
            this.context = context;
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

        public ErrorProneDialog creatDialog() {
            final ErrorProneDialog dialog = new ErrorProneDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_error_prone, null);
            TextView tvBody = view.findViewById(R.id.tv_error_prone_body);
            TextView tvOk = view.findViewById(R.id.tv_error_prone_ok);
            TextView tvCancle = view.findViewById(R.id.tv_error_prone_cancle);

            tvBody.setText(body == null ? "" : body);
            tvOk.setText(TextUtils.isEmpty(okText) ? context.getString(R.string.confime) : okText);
            tvCancle.setText(TextUtils.isEmpty(cancleText) ? context.getString(R.string.cancle) : cancleText);

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            dialog.setCanceledOnTouchOutside(false);
            CustomDialog.setDialogWidth(dialog, context);
            return dialog;
        }
    }
}
