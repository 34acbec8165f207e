/* Stand-in for the com.luck.picture.lib API used by this app (one picked file); not the library's own code. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picked image: a copy in the app's cache and, when compression was asked for, the path of
 * the compressed file (the copy itself when it was already under the size limit).
 */
public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;
    private final boolean compressed;

    public LocalMedia(String path, String compressPath, boolean compressed) {
        this.path = path;
        this.compressPath = compressPath;
        this.compressed = compressed;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + path + " -> " + compressPath + "}";
    }
}
