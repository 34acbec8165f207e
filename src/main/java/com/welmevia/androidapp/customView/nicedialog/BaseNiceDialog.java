/*
 * A DialogFragment base whose subclasses supply a layout id and a hook that fills the inflated
 * view, with size and cancel settings that survive recreation. Chained setters store margin,
 * height and outCancel. onSaveInstanceState writes them to the bundle, and onCreate reads them
 * back and re-applies setCancelable. The window is sized in onStart, so setters called before show
 * take effect when the dialog first appears.
 */
package com.welmevia.androidapp.customView.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.welmevia.androidapp.utils.DensityUtil;

/**
 * 以布局文件为内容的对话框（DialogFragment）。
 * 宽度为屏幕宽减去左右 margin（dp），高度为 height（dp，0 表示包裹内容）；
 * setOutCancel(false) 时点外部和返回键都不能关闭，只能由内容里的按钮 dismiss。
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private static final String KEY_MARGIN = "nice_margin";
    private static final String KEY_HEIGHT = "nice_height";
    private static final String KEY_OUT_CANCEL = "nice_out_cancel";

    private int margin;
    private int height;
    private boolean outCancel = true;

    /**
     * 内容布局
     */
    protected abstract int getContentLayoutId();

    /**
     * 内容视图创建后调用
     */
    protected abstract void onContentCreated(ViewHolder holder);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(KEY_MARGIN);
            height = savedInstanceState.getInt(KEY_HEIGHT);
            // Falls back to true when the key is missing, matching the field's initial value.
            outCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL, true);
        }
        setCancelable(outCancel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 yields no content view, and onContentCreated is then never called.
        if (getContentLayoutId() == 0) {
            return null;
        }
        // The container is passed only for layout params and the view is not attached to it,
        // because the fragment adds its view itself.
        View view = inflater.inflate(getContentLayoutId(), container, false);
        onContentCreated(new ViewHolder(view));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getContext() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width minus the margin on both sides. For example, if the margin
        // converts to 90px, a 1080px screen gives 1080 - 2 × 90 = 900px.
        params.width = DensityUtil.getScreenWeight(getContext()) - 2 * DensityUtil.dip2px(getContext(), margin);
        // A height of 0 or less means wrap content.
        params.height = height > 0 ? DensityUtil.dip2px(getContext(), height) : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MARGIN, margin);
        outState.putInt(KEY_HEIGHT, height);
        outState.putBoolean(KEY_OUT_CANCEL, outCancel);
    }

    /**
     * 点外部 / 返回键能否关闭，默认能。
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        // setCancelable on the fragment governs both the back key and outside touches.
        setCancelable(outCancel);
        return this;
    }

    /**
     * 左右两边到屏幕边缘的距离（dp）
     */
    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * 高度（dp），0 为包裹内容
     */
    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The class's simple name is used as the fragment tag.
        show(manager, getClass().getSimpleName());
        return this;
    }
}
