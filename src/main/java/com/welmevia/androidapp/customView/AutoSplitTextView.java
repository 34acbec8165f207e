/*
 * Inserts its own line breaks so that text fills each line to the available width. setText keeps
 * the caller's text in mRawText. Once onMeasure knows the width, it rebuilds the broken text from
 * mRawText with autoSplit and sets it before the normal measuring.
 */
package com.welmevia.androidapp.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自动换行的 TextView：按字符宽度手动断行，中英文、数字混排时每行都能排满，
 * 避免系统按单词换行留下大段空白（题干显示用）。带格式的文字（Spanned）不处理。
 */
@SuppressLint("AppCompatCustomView")
public class AutoSplitTextView extends TextView {

    private CharSequence mRawText;
    /**
     * True only while onMeasure sets the broken text, so that call does not overwrite mRawText.
     * Without it, the old breaks would remain when the width later grows.
     */
    private boolean mSplitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mSplitting) {
            mRawText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped when the width is unconstrained, when there is no text, or when the text is
        // Spanned, because toString would drop its styling.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && mRawText != null && !(mRawText instanceof Spanned)) {
            int available = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft()
                    - getCompoundPaddingRight();
            if (available > 0) {
                String split = autoSplit(mRawText.toString(), getPaint(), available);
                // Setting text asks for layout again, so only a changed result is set; with an
                // unchanged width the next pass sets nothing and the loop ends.
                if (!split.equals(getText().toString())) {
                    mSplitting = true;
                    setText(split);
                    mSplitting = false;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 按可用宽度逐字断行 */
    private static String autoSplit(String rawText, Paint paint, float width) {
        // Carriage returns are removed, and split keeps trailing empty pieces because of limit -1.
        // So "ab\n" yields "ab" and "", and the final newline survives.
        String[] rawLines = rawText.replaceAll("\r", "").split("\n", -1);
        StringBuilder sb = new StringBuilder();
        for (int l = 0; l < rawLines.length; l++) {
            String line = rawLines[l];
            if (paint.measureText(line) <= width) {
                sb.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i < line.length(); i++) {
                    char ch = line.charAt(i);
                    float w = paint.measureText(String.valueOf(ch));
                    // The lineWidth > 0 check keeps at least one character on each line, so a
                    // character wider than the whole width still gets a line of its own. Example:
                    // with width 30 and each character 10 wide, "abcd" becomes "abc\nd".
                    if (lineWidth + w > width && lineWidth > 0) {
                        sb.append('\n');
                        lineWidth = 0;
                    }
                    lineWidth += w;
                    sb.append(ch);
                }
            }
            if (l < rawLines.length - 1) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
