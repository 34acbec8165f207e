/*
 * A plain EditText subclass whose three constructors only forward to the matching superclass
 * constructors.
 */
package com.welmevia.androidapp.customView.EmotionKeyBoard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 直播聊天输入框。
 */
@SuppressLint("AppCompatCustomView")
public class EmotionEditText extends EditText {

    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
