/* Stand-in for the xyz.doikki.videocontroller API used by this app (the layer shown when the video has ended); not the library's own code. */
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Shown on STATE_PLAYBACK_COMPLETED: "replay" from the start and an optional "next" button.
 */
public class CompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final View mNext;

    public CompleteView(Context context) {
        this(context, null);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_complete_view, this, true);
        setBackgroundColor(0x80000000);
        setClickable(true);
        setVisibility(GONE);
        mNext = findViewById(R.id.tv_next);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.replay(true);
                }
            }
        });
    }

    public void setOnClickNextListener(OnClickListener listener) {
        mNext.setOnClickListener(listener);
    }

    /** View.VISIBLE or View.GONE for the "next" button. */
    public void setGoneNextBtn(int visibility) {
        mNext.setVisibility(visibility);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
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
        setVisibility(playState == BaseVideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }

    /**
     * The player-state change is ignored in this stub, whereas the library's CompleteView uses it
     * to show its exit-fullscreen button in fullscreen.
     */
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
