/* Stand-in for the xyz.doikki.videocontroller API used by this app (the layer shown when playback fails); not the library's own code. */
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.support.annotation.DrawableRes;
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
 * Shown on STATE_ERROR: a message, a retry button that reopens the video where it was, and a
 * back button.
 */
public class ErrorView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final View mBack;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_error_view, this, true);
        setBackgroundColor(0xFF000000);
        setClickable(true);
        setVisibility(GONE);
        mBack = findViewById(R.id.iv_back);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    setVisibility(GONE);
                    mControlWrapper.replay(false);
                }
            }
        });
    }

    /** Background of the error layer. */
    public void setErrorBg(@DrawableRes int resId) {
        setBackgroundResource(resId);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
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
        // This stub hides the layer on every state other than STATE_ERROR. The library's ErrorView
        // hides it only on STATE_IDLE and also calls bringToFront() when it shows it.
        setVisibility(playState == BaseVideoView.STATE_ERROR ? VISIBLE : GONE);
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
