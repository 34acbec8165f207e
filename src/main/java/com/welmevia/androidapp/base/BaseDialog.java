/*
 * Base dialog fragment. The no-title style is set in onCreate and the layout comes from
 * setLayoutId. ButterKnife binds in onViewCreated, just before initView, and unbinds in
 * onDestroyView. The window is styled in onStart, once it exists.
 */
package com.welmevia.androidapp.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 对话框基类：布局由 setLayoutId() 给出，视图建好后绑定 ButterKnife 并调用 initView()；
 * onStart() 之后 mWindow 可用（宽度铺满、背景透明）。
 */
public abstract class BaseDialog extends DialogFragment {

    protected Window mWindow;
    private Unbinder unbinder;

    protected abstract int setLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created; theme 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the view itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before initView, so subclass fields are ready when it runs.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    /**
     * 视图建好、绑定之后调用；子类先调 super.initView()。
     */
    protected void initView() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog; mWindow then stays
        // null and no styling is applied.
        if (getDialog() != null) {
            mWindow = getDialog().getWindow();
        }
        if (mWindow != null) {
            // A transparent window background lets the layout's own background show. Full width is
            // applied here, once the window exists.
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbound in onDestroyView because the fragment can outlive its view and build a new one
        // later.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
