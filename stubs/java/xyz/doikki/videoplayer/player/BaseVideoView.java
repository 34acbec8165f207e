/* Stand-in for the xyz.doikki.videoplayer API used by this app (a video view that plays through android.media.MediaPlayer); not the library's own code. */
package xyz.doikki.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Plays the url given by setUrl with android.media.MediaPlayer on a TextureView, puts the
 * controller over it and reports every state to the controller and to the listeners.
 */
public class BaseVideoView extends FrameLayout {

    private static final String TAG = "BaseVideoView";

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private final TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private BaseVideoController mVideoController;
    private final List<OnStateChangeListener> mListeners = new ArrayList<>();

    private String mUrl;
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;
    /**
     * Position (ms) to seek to once the next prepare finishes: where replay(false) or an error
     * left the video.
     */
    private long mSeekOnPrepared;
    /** pause() came while preparing: stay paused when prepared. */
    private boolean mPauseOnPrepared;
    private float mSpeed = 1.0f;
    private int mVideoWidth;
    private int mVideoHeight;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Address of the video: http(s) or a local file path. Takes effect on the next start or replay. */
    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayerState(mCurrentPlayerState);
            controller.setPlayState(mCurrentPlayState);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void clearOnStateChangeListeners() {
        mListeners.clear();
    }

    /**
     * Opens the url when nothing is open (first call, after release, after an error), otherwise
     * carries on a prepared, paused or finished video.
     */
    public void start() {
        if (mMediaPlayer == null || mCurrentPlayState == STATE_ERROR) {
            startPrepare();
        } else if (mCurrentPlayState == STATE_PREPARING) {
            mPauseOnPrepared = false;
        } else if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            startInPlaybackState();
        }
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PREPARING) {
            mPauseOnPrepared = true;
        } else if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setKeepScreenOn(false);
            setPlayState(STATE_PAUSED);
        }
    }

    /** Continues a video stopped by pause(); anything else is left as it is. */
    public void resume() {
        if (mCurrentPlayState == STATE_PREPARING) {
            mPauseOnPrepared = false;
        } else if (mCurrentPlayState == STATE_PAUSED && mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            startInPlaybackState();
        }
    }

    /** Closes the player; the view goes back to STATE_IDLE and can be started again. */
    public void release() {
        if (mMediaPlayer == null && mCurrentPlayState == STATE_IDLE) {
            return;
        }
        releasePlayer();
        mSeekOnPrepared = 0;
        setKeepScreenOn(false);
        setPlayState(STATE_IDLE);
    }

    /**
     * Opens the url again, e.g. after setUrl chose another quality. With resetPosition false it
     * carries on from where the video was.
     */
    public void replay(boolean resetPosition) {
        if (resetPosition) {
            mSeekOnPrepared = 0;
        } else if (isInPlaybackState()) {
            mSeekOnPrepared = mMediaPlayer.getCurrentPosition();
        }
        startPrepare();
    }

    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo((int) pos);
        }
    }

    /** In milliseconds; 0 until prepared. */
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /** In milliseconds; 0 until prepared. */
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public float getSpeed() {
        return mSpeed;
    }

    /** Kept for the rest of this view's life and applied whenever the video plays (Android 6+). */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    /**
     * Landscape, without status and navigation bars. A full-screen player is also kept above its
     * siblings in the container.
     */
    public void startFullScreen() {
        // This stub locks the activity to landscape itself and keeps the view in its own parent,
        // only raising it above its siblings; the library's view instead moves its player
        // container into the activity's decor view.
        if (mCurrentPlayerState == PLAYER_FULL_SCREEN) {
            return;
        }
        Activity activity = scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setPlayerState(PLAYER_FULL_SCREEN);
        if (getParent() != null) {
            bringToFront();
        }
    }

    /** Called when the video has played to its end. */
    public void onCompletion() {
        setKeepScreenOn(false);
        mSeekOnPrepared = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentPlayerState == PLAYER_FULL_SCREEN) {
            bringToFront();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                fitVideo();
            }
        });
    }

    private void startPrepare() {
        releasePlayer();
        mPauseOnPrepared = false;
        // This stub always creates an android.media.MediaPlayer for each prepare, whereas the
        // library builds its player through the player factory set in its configuration.
        mMediaPlayer = new MediaPlayer();
        PlayerListener listener = new PlayerListener();
        mMediaPlayer.setOnPreparedListener(listener);
        mMediaPlayer.setOnCompletionListener(listener);
        mMediaPlayer.setOnErrorListener(listener);
        mMediaPlayer.setOnInfoListener(listener);
        mMediaPlayer.setOnVideoSizeChangedListener(listener);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        setPlayState(STATE_PREPARING);
        if (TextUtils.isEmpty(mUrl)) {
            onPlayerError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return;
        }
        try {
            // A bare path has no scheme; MediaPlayer then opens it as a file.
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + mUrl, e);
            onPlayerError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void startInPlaybackState() {
        mMediaPlayer.start();
        applySpeed();
        setKeepScreenOn(true);
        setPlayState(STATE_PLAYING);
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mMediaPlayer == null) {
            return;
        }
        try {
            mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        } catch (RuntimeException e) {
            Log.w(TAG, "speed " + mSpeed + " not supported", e);
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.setOnInfoListener(null);
            player.setOnVideoSizeChangedListener(null);
            player.release();
        }
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING;
    }

    private void onPlayerError(int what, int extra) {
        Log.e(TAG, "error " + what + "/" + extra + " for " + mUrl);
        if (isInPlaybackState()) {
            try {
                mSeekOnPrepared = mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                // The failed player no longer knows its position; the last one is kept.
            }
        }
        releasePlayer();
        setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
        for (OnStateChangeListener l : new ArrayList<>(mListeners)) {
            l.onErrorInfo(what, extra);
        }
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mListeners)) {
            l.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mListeners)) {
            l.onPlayerStateChanged(playerState);
        }
    }

    /** Sizes the TextureView to the video's aspect ratio inside this view. */
    private void fitVideo() {
        int w = getWidth();
        int h = getHeight();
        LayoutParams lp = (LayoutParams) mTextureView.getLayoutParams();
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || w <= 0 || h <= 0) {
            if (lp.width != LayoutParams.MATCH_PARENT || lp.height != LayoutParams.MATCH_PARENT) {
                lp.width = LayoutParams.MATCH_PARENT;
                lp.height = LayoutParams.MATCH_PARENT;
                mTextureView.setLayoutParams(lp);
            }
            return;
        }
        int fitW = w;
        int fitH = (int) ((long) w * mVideoHeight / mVideoWidth);
        if (fitH > h) {
            fitH = h;
            fitW = (int) ((long) h * mVideoWidth / mVideoHeight);
        }
        if (lp.width != fitW || lp.height != fitH) {
            lp.width = fitW;
            lp.height = fitH;
            mTextureView.setLayoutParams(lp);
        }
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            setPlayState(STATE_PREPARED);
            // A listener may have released or replaced the player meanwhile.
            if (mp != mMediaPlayer) {
                return;
            }
            if (mSeekOnPrepared > 0) {
                mMediaPlayer.seekTo((int) mSeekOnPrepared);
                mSeekOnPrepared = 0;
            }
            if (mPauseOnPrepared) {
                mPauseOnPrepared = false;
                setPlayState(STATE_PAUSED);
            } else {
                startInPlaybackState();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            BaseVideoView.this.onCompletion();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            onPlayerError(what, extra);
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlayState(STATE_BUFFERED);
                if (mp == mMediaPlayer && mp.isPlaying()) {
                    setPlayState(STATE_PLAYING);
                }
            }
            return true;
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            fitVideo();
        }
    }

    /** Told of every change of the player. */
    public interface OnStateChangeListener {

        /** PLAYER_NORMAL or PLAYER_FULL_SCREEN. */
        void onPlayerStateChanged(int playerState);

        /** One of the STATE_* values. */
        void onPlayStateChanged(int playState);

        /** The player failed: MediaPlayer's what and extra codes. Follows STATE_ERROR. */
        void onErrorInfo(int errorCode, int errorExtra);
    }
}
