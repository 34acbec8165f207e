/*
 * Shows a titled screen with an image that is saved as a file when long-pressed, and a toast
 * reports whether the save worked. onCreate sets the layout, makes the status bar white with
 * light-mode icons, and then calls initView to attach the long-press listener. The back button
 * finishes the activity.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.utils.BitmapUtils;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.io.File;

/**
 * @description :信息采集
 */
public class InformationCollectionActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_wx_code)
    ImageView iv_wx_code;
    private File wxCodeFile;

    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_collection);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // Runs after setContentView, so the views that initView uses belong to the loaded layout.
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.app_name);
        iv_wx_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The save runs inside the long-click callback, so it happens on the UI thread
                // before the toast is shown.
                boolean isSave = createBitmap();
                if (isSave) {
                    ToastUtil.showShortoastBottom(context, "图片已保存!");
                } else {
                    ToastUtil.showShortoastBottom(context, "图片保存失败,请重试!");
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    /**
     *  生成图片
     */
    private boolean createBitmap() {
        // Inflated with a null parent, so this view is never attached to the window. Only its
        // ImageView is used as the source of the picture.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_information_collection_save, null);
        ImageView iv_layout_wx_code = (ImageView) view.findViewById(R.id.iv_layout_wx_code);
        // BitmapUtils receives that ImageView along with the values 100 and 100, and the returned
        // bitmap is handed straight to saveBitmap.
        Bitmap bitmap = BitmapUtils.generateImageFromView(iv_layout_wx_code, 100, 100);
        wxCodeFile = BitmapUtils.saveBitmap(context, bitmap);

        // Success depends only on whether saveBitmap returned a file. A null result counts as a
        // failed save.
        if (wxCodeFile != null) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        // Only btn_back is handled; a click on any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

        }
    }
}
