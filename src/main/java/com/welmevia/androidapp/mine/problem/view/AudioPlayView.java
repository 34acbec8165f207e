/*
 * Shows simulated playback progress for a clip whose length is given in milliseconds, as a
 * progress bar and an "elapsed/total" label. setTotalTime rewinds to zero and fixes the total
 * label. start schedules a 500 ms repeating task on a one-thread executor, and each tick is posted
 * to the TGApplication main-thread handler, where updateProgress advances and redraws. No method
 * here takes a real player position; the timer alone moves the bar.
 */
package com.welmevia.androidapp.mine.problem.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.application.TGApplication;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//录音播放的view
public class AudioPlayView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView txtProgressText;
    private ScheduledExecutorService executor;
    private ScheduledFuture scheduledFuture;
    /**
     * Both are in milliseconds; updateProgress keeps currentTime within 0..totalTime.
     */
    private int totalTime;
    private int currentTime;
    private String maxTimeText;
    private RequestTimerTask timerTask;


    public AudioPlayView(@NonNull Context context) {
        super(context);
        executor = new ScheduledThreadPoolExecutor(1);
        init();
    }

    public AudioPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        executor = new ScheduledThreadPoolExecutor(1);
        init();
    }

    public AudioPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        executor = new ScheduledThreadPoolExecutor(1);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_audio_play, this, false);
        addView(view);
        txtProgressText = (TextView) view.findViewById(R.id.txt_progress_text);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    }

    /**
     * Call this before start: it sets maxTimeText, which updateUI appends after the slash. It
     * rewinds to 0 without touching a schedule that is already running.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        currentTime = 0;
        progressBar.setMax(totalTime);
        maxTimeText = getTimeText(totalTime);
        updateUI();
    }


    private void updateUI() {
        String timeText = getTimeText(currentTime);
        txtProgressText.setText(timeText + "/" + maxTimeText);
        progressBar.setProgress(currentTime);
    }

    /**
     * Adds 500 ms per tick and clamps at the end. For totalTime 1200 the ticks give 500, 1000,
     * then 1500 clamped to 1200, which also stops the schedule. With totalTime 0 the first tick
     * stops at once.
     */
    public void updateProgress() {
        if (currentTime < totalTime) {
            currentTime += 500;
        }
        if (currentTime >= totalTime) {
            currentTime = totalTime;
            stop();
        }
        updateUI();
    }

    /**
     * A second start while running adds no second task, since scheduledFuture stays non-null until
     * stop clears it. Because the initial delay is zero, the first 500 ms step is applied right
     * away.
     */
    public void start() {
        if (executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(1);
        }
        if (timerTask == null) {
            timerTask = new RequestTimerTask(this);
        }
        if (scheduledFuture == null) {
            scheduledFuture = executor.scheduleAtFixedRate(timerTask, 0, 500, TimeUnit.MILLISECONDS);
        }
    }

    public void stop() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    /**
     * Rounds up to whole seconds, then pads minutes and seconds to two digits. For example, 61500
     * ms becomes 62 s, which is 1 min 2 s, giving "01:02"; 1200 ms gives "00:02". From 100 minutes
     * on, the minute part has three digits.
     */
    private String getTimeText(int time) {
        if (time <= 0)
            return "00:00";
        int s = 0;
        if (time % 1000 != 0) {
            s = time / 1000 + 1;
        } else {
            s = time / 1000;
        }
        int m = s / 60;
        s = s % 60;
        String ss = null;
        String mm = null;
        if (s >= 10) {
            ss = String.valueOf(s);
        } else {
            ss = "0" + String.valueOf(s);
        }
        if (m >= 10) {
            mm = String.valueOf(m);
        } else {
            mm = "0" + String.valueOf(m);
        }
        return mm + ":" + ss;
    }

    private class RequestTimerTask extends TimerTask {

        WeakReference<AudioPlayView> mWeakReference;

        public RequestTimerTask(AudioPlayView indexActivity) {
            mWeakReference = new WeakReference<AudioPlayView>(indexActivity);
        }

        public void run() {
            TGApplication.getHandler().post(new Runnable() {
                public void run() {
                    if (mWeakReference.get() != null) {
                        mWeakReference.get().updateProgress();
                    }
                }
            });

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stop clears scheduledFuture before the shutdown, so a later start can build a new
        // executor and schedule again.
        stop();
        executor.shutdownNow();
    }
}
