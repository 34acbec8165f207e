/*
 * Receives the playback speed multiplier picked in the speed dialog, such as 1.25f.
 */
package xyz.doikki.videocontroller.interfaces;

public interface OnVideoSpeedListener {
    void onSelectSpeed(float speed);
}
