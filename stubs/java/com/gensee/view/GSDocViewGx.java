/* Stand-in for the com.gensee.view live-class SDK API used by this app (the live class's slides/whiteboard view, as a plain View: the live service and renderer are not rebuilt); not the library's own code. */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain view in the place of the live class's slides/whiteboard view; it draws only its
 * background, so the live screen opens.
 */
public class GSDocViewGx extends View {

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
