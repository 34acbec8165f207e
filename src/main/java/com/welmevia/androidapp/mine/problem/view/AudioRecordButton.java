/*
 * A press-and-hold button that records through RecordManager while the finger is down. ACTION_DOWN
 * calls start, which checks permissions, the recording limit and a running recording. It then
 * starts the recorder, shows the DialogManager dialog and schedules a 500 ms tick on a one-thread
 * executor. Each tick adds 500 ms to the task's counter and posts a voice-level update to the
 * dialog on the main thread; at one minute it posts stop instead. ACTION_UP or ACTION_CANCEL calls
 * stop, which saves the elapsed time into recordTime, stops the recorder and closes the dialog.
 */
package com.welmevia.androidapp.mine.problem.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.zlw.main.recorderlib.RecordManager;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//录制音频的按钮
@SuppressLint("AppCompatCustomView")
public class AudioRecordButton extends Button {

    private DialogManager mDialogManager;
    private boolean isRecording = false;// 标识按钮是否被点击

    private ScheduledExecutorService executor;
    private ScheduledFuture scheduledFuture;
    private RequestTimerTask timerTask;

    private int recordTime;//保存最终的录音时间
    /**
     * Set by the owner to the number of recordings already kept. With 5 saved, a further press
     * only shows the toast.
     */
    private int recordSize;//保存的录音条数
    private static final int MAX_RECORD_SIZE = 5;//最多可录制的条数

    private PermissionRequestCallBack callBack;

    public AudioRecordButton(Context context) {
        super(context);
        executor = new ScheduledThreadPoolExecutor(1);
        init();
    }

    public AudioRecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        executor = new ScheduledThreadPoolExecutor(1);
        init();
    }

    public AudioRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        executor = new ScheduledThreadPoolExecutor(1);
        init();
    }

    private void init() {
        mDialogManager = new DialogManager(getContext());
    }

    public void setRecordSize(int recordSize){
        this.recordSize = recordSize;
    }

    public void setPermissionRequestCallBack(PermissionRequestCallBack callBack){
        this.callBack = callBack;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    private boolean isLimit(){
        return recordSize >= MAX_RECORD_SIZE;
    }

    /**
     * Missing permissions go to the callback, if one is set, and return before the limit check.
     * isRecording blocks a second start during a recording. timerTask is created once and reused
     * by every later recording.
     */
    public void start() {
        if(!PermissionUtils.hasPermissions(getContext(), PermissionUtils.PROBLEM_NECESSARY)){
            if(null != callBack){
                callBack.applyPermission();
            }
            return;
        }
        if (isLimit()){
            ToastUtil.showShortoastBottom(getContext(), "最多只能录制" + MAX_RECORD_SIZE + "条录音");
            return;
        }
        if (isRecording)
            return;
        isRecording = true;
        if (timerTask == null) {
            timerTask = new RequestTimerTask(mDialogManager);
        }
        if (scheduledFuture == null) {
            scheduledFuture = executor.scheduleAtFixedRate(timerTask, 0, 500, TimeUnit.MILLISECONDS);
        }

        RecordManager.getInstance().start();
        mDialogManager.showRecordingDialog();
    }

    public void stop() {
        if (timerTask != null) {
            // The counter is read before it is zeroed, so each recording gets its own value. It
            // moves in 500 ms steps, and the first step comes at delay 0: a hold of about 1.2 s
            // sees ticks at 0, 500 and 1000 ms and yields 1500. If start never created the task,
            // recordTime keeps its previous value.
            setRecordTime(timerTask.getTime());
            timerTask.setTime(0);
            timerTask.cancel();
        }
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
        isRecording = false;
        // stop runs on every ACTION_UP or ACTION_CANCEL, including after a start that returned
        // early, so these two calls then happen with no recording begun.
        RecordManager.getInstance().stop();
        mDialogManager.dismissDialog();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                start();//开始录音
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces the executor that onDetachedFromWindow shut down, so the button works again
        // after it is re-attached.
        if (executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isRecording) {
            stop();
        }
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }

    private class RequestTimerTask extends TimerTask {

        /**
         * This is 60000 ms, which the counter reaches on the 120th tick, about 59.5 s after start.
         */
        private static final long MAX_RECORD_TIME = 1 * 60 * 1000;//最多可录制多长时间

        WeakReference<DialogManager> mWeakReference;
        private int time = 0;

        public RequestTimerTask(DialogManager indexActivity) {
            mWeakReference = new WeakReference<DialogManager>(indexActivity);
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        /**
         * Runs on the executor thread, so both stop and the dialog update are posted to the main
         * handler. Past the limit, the posted stop checks isRecording, so it does nothing after
         * ACTION_UP has already stopped the recording.
         */
        public void run() {
            setTime(getTime() + 500);
            if (getTime() >= MAX_RECORD_TIME) {
                TGApplication.getHandler().post(new Runnable() {
                    public void run() {
                        if (isRecording) {
                            stop();
                        }
                    }
                });
                return;
            }
            TGApplication.getHandler().post(new Runnable() {
                public void run() {
                    if (mWeakReference.get() != null) {
                        mWeakReference.get().updateVoiceLevel();
                    }
                }
            });

        }
    }

    public interface PermissionRequestCallBack{
        void applyPermission();
    }
}
