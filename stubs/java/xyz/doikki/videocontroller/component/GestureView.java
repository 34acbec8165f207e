/* Stand-in for the xyz.doikki.videocontroller API used by this app (the feedback shown while swiping over the video); not the library's own code. */
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Shows, in the middle of the video, the target position, brightness or volume while the
 * StandardVideoController follows a swipe. It takes no touches itself.
 */
public class GestureView extends FrameLayout implements IControlComponent {

    private final TextView mPercent;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_gesture_view, this, true);
        mPercent = findViewById(R.id.tv_percent);
    }

    /** Swiping sideways: where the video will go on release. */
    public void onPositionChange(int slidePosition, int duration) {
        show(VodControlView.stringForTime(slidePosition) + "/" + VodControlView.stringForTime(duration));
    }

    public void onBrightnessChange(int percent) {
        show("亮度 " + percent + "%");
    }

    public void onVolumeChange(int percent) {
        show("音量 " + percent + "%");
    }

    public void onStopSlide() {
        mPercent.setVisibility(GONE);
    }

    private void show(String text) {
        mPercent.setText(text);
        mPercent.setVisibility(VISIBLE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        mPercent.setVisibility(GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
