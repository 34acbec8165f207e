/*
 * Dialog that shows an image loaded with Glide, with a close control. Tapping the image dismisses
 * the dialog and then calls the optional click listener; the close control only dismisses. The
 * width comes from CustomDialog.setDialogWidth.
 */
package com.welmevia.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.http.TGConsts;

/**
 * 题库首页弹窗广告：显示图片，点击图片回调 ClickListenerInterface 并关闭，点击“关闭”只关闭。
 */
public class PopUpDialog extends Dialog {

    private ClickListenerInterface mClickListener;

    public PopUpDialog(Context context, String imageUrl) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_pop_up);
        // Called after setContentView so the window exists when its width is set.
        CustomDialog.setDialogWidth(this, context);

        ImageView ivImage = findViewById(R.id.iv_pop_up_image);
        if (!TextUtils.isEmpty(imageUrl)) {
            // A URL beginning with "http" (which includes "https") is used as is; any other value
            // gets the TGConsts.Imgs_URL prefix. An empty or null URL loads nothing.
            Glide.with(context).load(imageUrl.startsWith("http") ? imageUrl : TGConsts.Imgs_URL + imageUrl)
                    .into(ivImage);
        }
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the dialog is already closing when the
                // listener runs.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
            }
        });
        findViewById(R.id.tv_pop_up_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void onClick();
    }
}
