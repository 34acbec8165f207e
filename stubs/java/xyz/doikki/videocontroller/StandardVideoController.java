/* Stand-in for the xyz.doikki.videocontroller API used by this app (the player's controller: layers, spinner and touch gestures); not the library's own code. */
package xyz.doikki.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Controller with a spinner while buffering and touch handling on the free area of the video:
 * tap shows or hides the bars, double tap plays or pauses, a sideways swipe seeks, an up/down
 * swipe changes brightness on the left half and volume on the right half.
 */
public class StandardVideoController extends BaseVideoController {

    private static final int SLIDE_NONE = 0;
    private static final int SLIDE_SEEK = 1;
    private static final int SLIDE_BRIGHTNESS = 2;
    private static final int SLIDE_VOLUME = 3;

    private final ProgressBar mLoading;
    private final GestureDetector mGestureDetector;
    private final AudioManager mAudioManager;
    private int mSlide = SLIDE_NONE;
    private long mSeekTarget;
    private long mStartPosition;
    private float mStartBrightness;
    private int mStartVolume;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        // This stub adds only a buffering spinner; the library's StandardVideoController also has
        // a lock button and a loading spinner from its own layout.
        super(context, attrs);
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        mLoading.setVisibility(playState == BaseVideoView.STATE_BUFFERING ? VISIBLE : GONE);
    }

    private boolean canSlide() {
        int state = getPlayState();
        return mControlWrapper != null && (state == BaseVideoView.STATE_PLAYING
                || state == BaseVideoView.STATE_PAUSED
                || state == BaseVideoView.STATE_BUFFERING
                || state == BaseVideoView.STATE_BUFFERED
                || state == BaseVideoView.STATE_PREPARED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mSlide == SLIDE_SEEK && action == MotionEvent.ACTION_UP && mControlWrapper != null) {
                mControlWrapper.seekTo(mSeekTarget);
            }
            if (mSlide != SLIDE_NONE) {
                for (IControlComponent component : getComponents()) {
                    if (component instanceof GestureView) {
                        ((GestureView) component).onStopSlide();
                    }
                }
            }
            mSlide = SLIDE_NONE;
        }
        return handled || super.onTouchEvent(event);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            mSlide = SLIDE_NONE;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            toggleShowState();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (canSlide()) {
                mControlWrapper.togglePlay();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Swipe gestures work here in any screen mode, whereas the library's gesture
            // controller by default takes them only in fullscreen unless enabled for normal mode.
            if (!canSlide() || e1 == null || getWidth() == 0 || getHeight() == 0) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e1.getY() - e2.getY();
            if (mSlide == SLIDE_NONE) {
                if (Math.abs(dx) >= Math.abs(dy)) {
                    mSlide = SLIDE_SEEK;
                    mStartPosition = mControlWrapper.getCurrentPosition();
                } else if (e1.getX() < getWidth() / 2f) {
                    mSlide = SLIDE_BRIGHTNESS;
                    Activity activity = mControlWrapper.getActivity();
                    float current = activity != null ? activity.getWindow().getAttributes().screenBrightness : -1f;
                    mStartBrightness = current < 0 ? 0.5f : current;
                } else {
                    mSlide = SLIDE_VOLUME;
                    mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
            int duration = (int) mControlWrapper.getDuration();
            switch (mSlide) {
                case SLIDE_SEEK: {
                    // A swipe across the whole width moves two minutes.
                    long target = mStartPosition + (long) (dx / getWidth() * 120000);
                    mSeekTarget = Math.max(0, Math.min(target, duration));
                    for (IControlComponent component : getComponents()) {
                        if (component instanceof GestureView) {
                            ((GestureView) component).onPositionChange((int) mSeekTarget, duration);
                        }
                    }
                    break;
                }
                case SLIDE_BRIGHTNESS: {
                    float brightness = Math.max(0.01f, Math.min(1f, mStartBrightness + dy / getHeight()));
                    Activity activity = mControlWrapper.getActivity();
                    if (activity != null) {
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        lp.screenBrightness = brightness;
                        activity.getWindow().setAttributes(lp);
                    }
                    for (IControlComponent component : getComponents()) {
                        if (component instanceof GestureView) {
                            ((GestureView) component).onBrightnessChange((int) (brightness * 100));
                        }
                    }
                    break;
                }
                case SLIDE_VOLUME: {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, mStartVolume + (int) (dy / getHeight() * max)));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    for (IControlComponent component : getComponents()) {
                        if (component instanceof GestureView) {
                            ((GestureView) component).onVolumeChange(max > 0 ? volume * 100 / max : 0);
                        }
                    }
                    break;
                }
            }
            return true;
        }
    }
}
