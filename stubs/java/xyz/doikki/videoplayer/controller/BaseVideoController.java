/* Stand-in for the xyz.doikki.videoplayer API used by this app (the controller that holds the layers over the video); not the library's own code. */
package xyz.doikki.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Holds the control components over the video, passes them the player's states, shows and hides
 * them (hidden again 4 s after showing while the video plays) and feeds them the progress twice a
 * second.
 */
public class BaseVideoController extends FrameLayout {

    private static final int FADE_OUT_DELAY = 4000;
    private static final int PROGRESS_PERIOD = 500;

    protected ControlWrapper mControlWrapper;
    private final List<IControlComponent> mComponents = new ArrayList<>();
    private boolean mShowing;
    private int mPlayState = BaseVideoView.STATE_IDLE;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (mControlWrapper == null) {
                return;
            }
            int duration = (int) mControlWrapper.getDuration();
            int position = (int) mControlWrapper.getCurrentPosition();
            for (IControlComponent component : new ArrayList<>(mComponents)) {
                component.setProgress(duration, position);
            }
            if (mControlWrapper.isPlaying()) {
                postDelayed(this, PROGRESS_PERIOD);
            }
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each component is put below the ones added before it, so the first added lies on top.
     */
    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            mComponents.add(component);
            addView(component.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mControlWrapper != null) {
                component.attach(mControlWrapper);
            }
        }
    }

    /** Called by the video view this controller is set on. */
    public void setMediaPlayer(BaseVideoView player) {
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : mComponents) {
            component.attach(mControlWrapper);
        }
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
        for (IControlComponent component : new ArrayList<>(mComponents)) {
            component.onPlayStateChanged(playState);
        }
        switch (playState) {
            case BaseVideoView.STATE_PLAYING:
                removeCallbacks(mShowProgress);
                post(mShowProgress);
                if (mShowing) {
                    startFadeOut();
                }
                break;
            case BaseVideoView.STATE_PAUSED:
                removeCallbacks(mShowProgress);
                post(mShowProgress);
                show();
                removeCallbacks(mFadeOut);
                break;
            case BaseVideoView.STATE_IDLE:
            case BaseVideoView.STATE_PREPARING:
            case BaseVideoView.STATE_ERROR:
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                removeCallbacks(mShowProgress);
                hide();
                break;
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : new ArrayList<>(mComponents)) {
            component.onPlayerStateChanged(playerState);
        }
    }

    /** The components are shown only while the video is prepared and not finished or failed. */
    private boolean canShow() {
        return mPlayState == BaseVideoView.STATE_PREPARED
                || mPlayState == BaseVideoView.STATE_PLAYING
                || mPlayState == BaseVideoView.STATE_PAUSED
                || mPlayState == BaseVideoView.STATE_BUFFERING
                || mPlayState == BaseVideoView.STATE_BUFFERED;
    }

    public void toggleShowState() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        if (!canShow()) {
            return;
        }
        if (!mShowing) {
            mShowing = true;
            Animation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            for (IControlComponent component : mComponents) {
                component.onVisibilityChanged(true, fadeIn);
            }
        }
        startFadeOut();
    }

    public void hide() {
        removeCallbacks(mFadeOut);
        if (!mShowing) {
            return;
        }
        mShowing = false;
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(300);
        for (IControlComponent component : mComponents) {
            component.onVisibilityChanged(false, fadeOut);
        }
    }

    private void startFadeOut() {
        removeCallbacks(mFadeOut);
        if (mControlWrapper != null && mControlWrapper.isPlaying()) {
            postDelayed(mFadeOut, FADE_OUT_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    /** Lets a subclass hide a component's view when the player has nothing to show. */
    protected List<IControlComponent> getComponents() {
        return mComponents;
    }

    protected int getPlayState() {
        return mPlayState;
    }
}
