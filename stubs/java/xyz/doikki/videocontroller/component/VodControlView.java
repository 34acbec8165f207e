/* Stand-in for the xyz.doikki.videocontroller API used by this app (the bottom bar of the player: play/pause, progress, speed and quality); not the library's own code. */
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.enumeration.VideoQualityType;
import xyz.doikki.videocontroller.interfaces.OnVideoQualityListener;
import xyz.doikki.videocontroller.interfaces.OnVideoSpeedListener;
import xyz.doikki.videocontroller.view.VideoPlaySpeedDialog;
import xyz.doikki.videocontroller.view.VideoPlayTypeDialog;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Bottom bar: play/pause, position, seek bar, length, the speed dialog and the quality dialog
 * (labels from setDefinitionList; index 0 low, 1 mid, 2 high).
 */
public class VodControlView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final View mBottomContainer;
    private final ImageView mPlayButton;
    private final TextView mCurrTime;
    private final TextView mTotalTime;
    private final SeekBar mSeekBar;
    private final TextView mSpeed;
    private final TextView mQuality;
    private List<String> mDefinitionList = new ArrayList<>();
    private boolean mShowVideoPlayType = true;
    private OnVideoQualityListener mOnVideoQualityListener;
    private boolean mDragging;
    private boolean mInPlayback;

    public VodControlView(Context context) {
        this(context, null);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_vod_control_view, this, true);
        mBottomContainer = findViewById(R.id.bottom_container);
        mPlayButton = findViewById(R.id.iv_play);
        mCurrTime = findViewById(R.id.curr_time);
        mTotalTime = findViewById(R.id.total_time);
        mSeekBar = findViewById(R.id.seekBar);
        mSpeed = findViewById(R.id.tv_speed);
        mQuality = findViewById(R.id.tv_quality);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mControlWrapper != null) {
                    long position = mControlWrapper.getDuration() * progress / seekBar.getMax();
                    mCurrTime.setText(stringForTime((int) position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                if (mControlWrapper != null) {
                    mControlWrapper.seekTo(mControlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax());
                }
            }
        });
        mSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper == null) {
                    return;
                }
                VideoPlaySpeedDialog.BuildAndShow(getContext(), mControlWrapper.getSpeed(), new OnVideoSpeedListener() {
                    @Override
                    public void onSelectSpeed(float speed) {
                        mControlWrapper.setSpeed(speed);
                        mSpeed.setText(speed == 1.0f ? "倍速" : speed + "X");
                    }
                });
            }
        });
        mQuality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDefinitionList.isEmpty()) {
                    return;
                }
                VideoPlayTypeDialog.BuildAndShow(getContext(), mQuality.getText().toString(), mDefinitionList,
                        new OnVideoQualityListener() {
                            @Override
                            public void onSelectQuality(VideoQualityType qualityType, String qualityText) {
                                mQuality.setText(qualityText);
                                if (mOnVideoQualityListener != null) {
                                    mOnVideoQualityListener.onSelectQuality(qualityType, qualityText);
                                }
                            }
                        });
            }
        });
    }

    public void setOnVideoQualityListener(OnVideoQualityListener listener) {
        mOnVideoQualityListener = listener;
    }

    /** Labels of the qualities on offer, low first. */
    public void setDefinitionList(List<String> definitionList) {
        mDefinitionList = definitionList != null ? definitionList : new ArrayList<String>();
        updateQualityVisibility();
    }

    /** Whether the quality button is offered at all. */
    public void setShowVideoPlayType(boolean show) {
        mShowVideoPlayType = show;
        updateQualityVisibility();
    }

    /** Shows the label at index (0 low, 1 mid, 2 high); an index past the list shows the first. */
    public void setQualityText(int index) {
        if (index >= 0 && index < mDefinitionList.size()) {
            mQuality.setText(mDefinitionList.get(index));
        } else if (!mDefinitionList.isEmpty()) {
            mQuality.setText(mDefinitionList.get(0));
        }
    }

    private void updateQualityVisibility() {
        mQuality.setVisibility(mShowVideoPlayType && !mDefinitionList.isEmpty() ? VISIBLE : GONE);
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
        if (!mInPlayback) {
            return;
        }
        mBottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            mBottomContainer.startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case BaseVideoView.STATE_IDLE:
            case BaseVideoView.STATE_PREPARING:
            case BaseVideoView.STATE_ERROR:
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                mInPlayback = false;
                mBottomContainer.setVisibility(GONE);
                mSeekBar.setProgress(0);
                mPlayButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            case BaseVideoView.STATE_PLAYING:
                mInPlayback = true;
                mPlayButton.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case BaseVideoView.STATE_PAUSED:
                mInPlayback = true;
                mPlayButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            default:
                mInPlayback = true;
                break;
        }
    }

    /**
     * The body is empty in this stub, so full screen changes nothing in the bar; the library's bar
     * switches its full-screen button icon here.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mDragging) {
            return;
        }
        if (duration > 0) {
            // Only the played part is drawn in this stub; the library's bar also sets the seek
            // bar's secondary progress from the buffered percentage.
            mSeekBar.setProgress((int) ((long) position * mSeekBar.getMax() / duration));
        }
        mCurrTime.setText(stringForTime(position));
        mTotalTime.setText(stringForTime(duration));
    }

    /**
     * The body is empty in this stub, so locking leaves the bar as it is; the library's bar shows
     * or hides itself here as the lock changes.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /** mm:ss, or h:mm:ss from one hour on. */
    static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

}
