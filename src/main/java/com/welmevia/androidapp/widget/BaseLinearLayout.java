/*
 * Abstract LinearLayout base that calls onCreate from its constructor, so the subclass supplies
 * content while being built. Subclass field initializers run afterwards and overwrite values
 * assigned in onCreate. setContentView inflates a layout, binds Butter Knife fields and adds the
 * view.
 */
package com.welmevia.androidapp.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseLinearLayout extends LinearLayout {

    Unbinder unbinder;
    protected Context context;

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Assigned before onCreate, which may rely on it.
        this.context = context;
        onCreate(attrs);
    }

    protected abstract void onCreate(@Nullable AttributeSet attributeSet);

    protected void setContentView(@LayoutRes int layoutResId) {
        // attachToRoot is false, but this parent is still passed so the layout params suit a
        // LinearLayout; addView attaches the view.
        View view = LayoutInflater.from(context).inflate(layoutResId, this, false);
        unbinder = ButterKnife.bind(this, view);
        addView(view);
    }
}
