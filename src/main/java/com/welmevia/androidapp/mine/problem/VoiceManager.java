/*
 * Sets up and cleans up the folder that voice recordings are saved in, through the shared
 * RecordManager. Screens call init() before recording, which counts them as users, sets MP3 format
 * and points the recorder at a per-package Record folder. They call release() when done. The
 * folder is deleted only when the count falls back to zero. Both methods build the same path, so
 * every call pair must go through getInstance() on the same singleton.
 */
package com.welmevia.androidapp.mine.problem;

import android.content.Context;
import android.os.Environment;

import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.utils.FileManager;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.File;
import java.util.Locale;

/**
 * 录音管理
 */
public class VoiceManager {

    /**
     * Created lazily by getInstance and then reused by every caller.
     */
    private static VoiceManager instance;
    /**
     * Screens that have called init() and not yet release(): the ask form, a detail or a follow-up
     * screen share the one record folder, so it is emptied only when the last of them goes.
     */
    private int users;

    private VoiceManager() {
    }

    public static VoiceManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        users++;
        //设置录音格式
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        // The path is "<root>/Record/<package name>/"; release builds the identical string so that
        // it deletes exactly this folder.
        String recordDir = String.format(Locale.getDefault(),"%s/Record/" + TGApplication.mContext.getPackageName() +"/", getFileRoot(TGApplication.mContext));
        //设置录音文件保存的位置
        RecordManager.getInstance().changeRecordDir(recordDir);

    }

    private static String getFileRoot(Context context) {
        // App-specific external storage is used only when it is mounted and getExternalFilesDir
        // returns a folder; otherwise the internal files dir is the fallback.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public void release() {
        // Example: after two init calls users is 2; the first release leaves 1 and returns, and
        // the second drops it to 0 and deletes the folder.
        if (--users > 0) {
            return;
        }
        // Resets the count to 0, so a release with no matching init cannot push users negative and
        // hold off later deletions.
        users = 0;
        try {
            String recordDir = String.format(Locale.getDefault(),"%s/Record/" + TGApplication.mContext.getPackageName() +"/", getFileRoot(TGApplication.mContext));
            FileManager.deleteDirWihtFile(new File(recordDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
