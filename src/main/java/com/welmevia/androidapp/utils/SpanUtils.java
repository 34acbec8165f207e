/*
 * Builds styled text step by step. Each append adds to one shared builder and remembers the range
 * it covered, setClickSpan marks that range clickable, and create puts the result on the TextView.
 * The calls must go in that order; a click span set before any append covers the empty range 0 to
 * 0.
 */
package com.welmevia.androidapp.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 拼接带点击文字的 TextView 内容：
 * with(tv).append(a).append(b).setClickSpan(...).create()，setClickSpan 作用于它前面最后一次 append 的文字。
 */
public class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;
    private int lastEnd;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // The range is taken before and after appending, so a null text gives an empty range. For
        // example, append("ab") then append("cd") leaves lastStart 2 and lastEnd 4.
        lastStart = builder.length();
        builder.append(text == null ? "" : text);
        lastEnd = builder.length();
        return this;
    }

    /**
     * @param color     文字颜色
     * @param underline 是否加下划线
     * @param listener  点击回调
     */
    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        // The exclusive flags keep text appended later, right next to the range, out of the span.
        // Calling this twice without an append in between puts two spans on the same range.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 把拼好的内容设置到 TextView（可点击），并返回该内容。
     */
    public SpannableStringBuilder create() {
        if (textView != null) {
            // LinkMovementMethod is what routes touches to the ClickableSpan; without it onClick
            // never fires. The transparent highlight hides the background shown while the text is
            // pressed.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(builder);
        }
        // The builder object itself is returned, not a copy.
        return builder;
    }
}
