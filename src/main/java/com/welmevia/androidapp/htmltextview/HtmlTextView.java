/*
 * Adds nothing to TextView; having only the (Context, AttributeSet) constructor, it can be
 * inflated from layout XML but not built in code.
 */
package com.welmevia.androidapp.htmltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示题干、选项等富文本（HTML，可含图片）的 TextView，内容由 RichTextHelper.setRichText 设置。
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
