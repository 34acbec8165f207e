/* Stand-in for the com.yuyh.library.imgsel API used by this app (how the selector loads images into views); not the library's own code. */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the image at path into imageView; given by the app through ISNav.init.
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
