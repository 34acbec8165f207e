/* Stand-in for the com.gensee.view live-class SDK API used by this app (the live class's own-camera preview view, as a plain View: the live service and renderer are not rebuilt); not the library's own code. */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain view in the place of the live class's own-camera preview view; it draws only its
 * background, so the live screen opens.
 */
public class LocalTextureVideoView extends View {

    public LocalTextureVideoView(Context context) {
        super(context);
    }

    public LocalTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
