/* Stand-in for the com.zlw.main.recorderlib API used by this app (records the microphone to a file through android.media.MediaRecorder); not the library's own code. */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One recorder for the app: start() records the microphone into a new file in the record
 * folder, stop() closes it and hands the file to the result listener.
 */
public class RecordManager {

    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;
    private boolean showLog;
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.MP3;
    private String recordDir;
    private RecordResultListener recordResultListener;
    private MediaRecorder recorder;
    private File currentFile;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called once by the application. Without changeRecordDir, recordings go to
     * &lt;files dir&gt;/Record/; showLog turns this recorder's log lines on.
     */
    public void init(Application application, boolean showLog) {
        this.application = application;
        this.showLog = showLog;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    /** Folder new recordings go to; created when needed. */
    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.recordResultListener = listener;
    }

    /** Starts a new recording into a new file; ignored while one is running. */
    public synchronized void start() {
        if (recorder != null) {
            return;
        }
        File dir;
        if (recordDir != null) {
            dir = new File(recordDir);
        } else if (application != null) {
            dir = new File(application.getFilesDir(), "Record");
        } else {
            log("no record folder set", null);
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            log("cannot create " + dir, null);
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, name + format.getExtension());
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96000);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            log("cannot start recording", e);
            mediaRecorder.release();
            file.delete();
            return;
        }
        recorder = mediaRecorder;
        currentFile = file;
    }

    /**
     * Ends the running recording and hands its file to the listener. A recording too short to
     * hold any sound is dropped.
     */
    public synchronized void stop() {
        if (recorder == null) {
            return;
        }
        MediaRecorder mediaRecorder = recorder;
        final File file = currentFile;
        recorder = null;
        currentFile = null;
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            log("recording too short, dropped", e);
            ok = false;
        } finally {
            mediaRecorder.release();
        }
        if (!ok) {
            file.delete();
            return;
        }
        final RecordResultListener listener = recordResultListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(file);
                }
            });
        }
    }

    private void log(String message, Throwable e) {
        if (showLog) {
            Log.w(TAG, message, e);
        }
    }
}
