/*
 * A GridView that reports the full height of all its rows rather than a height bounded by its
 * parent.
 */
package com.welmevia.androidapp.mine.problem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with a very large AT_MOST height so every row is laid out
        int specSize = MeasureSpec.makeMeasureSpec((1<<29)-1,MeasureSpec.AT_MOST);
        // With AT_MOST, GridView takes the smaller of its content height and this bound, so the
        // content height wins. That suits a grid placed inside a scrolling parent.
        super.onMeasure(widthMeasureSpec, specSize);
    }
}
