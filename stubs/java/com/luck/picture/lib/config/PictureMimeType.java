/* Stand-in for the com.luck.picture.lib API used by this app (kinds of media to pick); not the library's own code. */
package com.luck.picture.lib.config;

/**
 * Kinds of media the picker offers; this app picks images only.
 */
public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
