/*
 * Plays one audio source at a time through a single MediaPlayer owned by a lazily created
 * singleton. Each start call makes sure a player exists, resets it and loads the new source, so
 * the new source replaces whatever was playing. Playback begins in the prepared callback, which
 * then forwards to the caller's optional listener. String sources are prepared asynchronously and
 * File sources synchronously. release frees the player, and the next start builds a new one.
 */
package com.welmevia.androidapp.mine.problem;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;

/**
 * 音频播放管理类
 */
public class MediaPlayerManager {

    private MediaPlayer mediaPlayer;
    private static MediaPlayerManager instance;
    /**
     * Tracks whether mediaPlayer holds a live player; release clears it so the start methods know
     * to recreate the player.
     */
    private boolean isInit = false;

    private MediaPlayerManager() {
        init();
    }

    /**
     * The class lock is taken only while no instance exists, and the inner check keeps two racing
     * threads from both constructing one.
     */
    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passes null listeners; the three-argument overload performs the init check.
     */
    public void start(String url) {
        start(url, null,null);
    }

    public void start(String url, MediaPlayer.OnPreparedListener onPreparedListener) {
        if (!isInit) {
            init();
        }
        setDataSource(url, onPreparedListener,null);
    }

    public void start(String url, MediaPlayer.OnPreparedListener onPreparedListener, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (!isInit) {
            init();
        }
        setDataSource(url, onPreparedListener,onCompletionListener);
    }

    public void start(File url) {
        start(url,null, null);
    }

    public void start(File url, MediaPlayer.OnPreparedListener onPreparedListener) {
        start(url,onPreparedListener, null);
    }

    public void start(File url, MediaPlayer.OnPreparedListener onPreparedListener, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (!isInit) {
            init();
        }
        setDataSource(url, onPreparedListener,onCompletionListener);
    }

    private void init() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        isInit = true;
    }

    private void setDataSource(File file, final MediaPlayer.OnPreparedListener onPreparedListener
            , final MediaPlayer.OnCompletionListener onCompletionListener) {
        // A null file returns before reset, so any current playback continues untouched.
        if (file == null) {
            return;
        }
        if (mediaPlayer != null) {
            // MediaPlayer accepts setDataSource only in its idle state, so the player is reset
            // first, which also stops and drops the previous source.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(mp);
                        }
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(mp);
                        }
                    }
                });
                mediaPlayer.setScreenOnWhilePlaying(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private void setDataSource(String url, final MediaPlayer.OnPreparedListener onPreparedListener
            , final MediaPlayer.OnCompletionListener onCompletionListener) {
        // TextUtils.isEmpty catches both null and "", and in either case current playback is left
        // running.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.setLooping(false);
                // prepareAsync returns at once; playback starts only in the onPrepared callback
                // below, and the caller's listener runs after start.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(mp);
                        }
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(mp);
                        }
                    }
                });
                mediaPlayer.setScreenOnWhilePlaying(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Afterwards isInit is false and mediaPlayer is null, so the next start builds a new player. A
     * second release does nothing because of the null check.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            isInit = false;
            mediaPlayer = null;
        }
    }

}
