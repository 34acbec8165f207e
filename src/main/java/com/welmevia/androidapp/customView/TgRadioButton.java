/*
 * A RadioButton styled entirely in its constructor, with no XML attributes, so every instance has
 * the same size and text style.
 */
package com.welmevia.androidapp.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 下载位置列表里的一行单选按钮：占满一行、高 50dp、15sp 深灰文字。
 */
@SuppressLint("AppCompatCustomView")
public class TgRadioButton extends RadioButton {

    public TgRadioButton(Context context) {
        super(context);
        // dp values become pixels by multiplying by density: at density 3 the 50dp row is 150px
        // and the 15dp padding is 45px. The button uses RadioGroup.LayoutParams, so it is meant to
        // be added to a RadioGroup.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * density)));
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTextColor(Color.parseColor("#333333"));
    }
}
