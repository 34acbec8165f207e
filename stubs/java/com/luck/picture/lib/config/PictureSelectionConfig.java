/* Stand-in for the com.luck.picture.lib API used by this app (what the picker was asked for); not the library's own code. */
package com.luck.picture.lib.config;

import java.io.Serializable;

/**
 * What one picker call asked for; carried to the picker screen.
 */
public class PictureSelectionConfig implements Serializable {

    /** 1 single choice, 2 several. */
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public boolean isGif = true;
    public boolean enableCrop;
    public int aspectRatioX;
    public int aspectRatioY;
    public int cropWidth;
    public int cropHeight;
    public boolean compress;
    /** Files smaller than this (KB) are not re-encoded. */
    public int minimumCompressSize = 100;
    public int cropCompressQuality = 90;
    /** ".JPEG", ".png" ...: format of cropped and compressed files. */
    public String imageFormat = ".JPEG";
}
