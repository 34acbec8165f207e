/*
 * A TextView the user can drag sideways by hand. Touch handling turns the selected state off while
 * a finger is down and back on at release or cancel. Each move scrolls the content relative to
 * where the press started.
 */
package com.welmevia.androidapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AutoScrollTextView extends TextView {
    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * X of the last ACTION_DOWN; each move offset is measured from it, not from the previous move.
     */
    float moveX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With empty text, events get default handling and selection is left unchanged.
        if (TextUtils.isEmpty(getText())) return super.onTouchEvent(event);
        int action = event.getAction();
        setSelected(false);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moveX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at x=200 and a move to x=150 give x=50, which is past the touch
                // slop, so the content scrolls to 50 px and the text shifts left; smaller moves
                // leave the scroll as it was.
                int x = (int) (moveX - event.getX());
                if ((Math.abs(x) >= ViewConfiguration.get(getContext()).getScaledTouchSlop())) scrollTo((x), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelected(true);
                break;
        }
        boolean handled = super.onTouchEvent(event);
        // If the superclass does not consume the event, Android may send no further events of that
        // gesture, so selection is restored at once.
        if (!handled) setSelected(true);
        return handled;
    }
}
