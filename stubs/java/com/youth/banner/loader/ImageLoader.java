/* Stand-in for the Banner API used by this app (app-supplied loading of one banner image); not the library's own code. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts the image named by one entry of the banner's image list into a page's ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
