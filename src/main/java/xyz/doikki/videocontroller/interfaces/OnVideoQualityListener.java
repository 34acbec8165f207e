/*
 * Receives the quality picked in the quality dialog: its VideoQualityType and the label shown for
 * it.
 */
package xyz.doikki.videocontroller.interfaces;

import xyz.doikki.videocontroller.enumeration.VideoQualityType;

/**
 * 视频清晰度选择监听器
 */
public interface OnVideoQualityListener {
    void onSelectQuality(VideoQualityType qualityType, String qualityText);
}
