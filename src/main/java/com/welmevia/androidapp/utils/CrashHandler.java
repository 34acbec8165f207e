/*
 * Records uncaught exceptions to files and sends them to the server on a later call. init installs
 * one shared instance as the process's default handler and keeps the handler that was there
 * before. On a crash, uncaughtException writes the stack trace to a crash_<millis>.log file in a
 * "crash" folder under the app's files directory, then delegates to the earlier handler so the
 * process ends as it would have. uploadErrorServer later posts each such file through the gateway
 * and deletes a file only after a response arrives. The one-argument overload posts a video
 * playback error without any file.
 */
package com.welmevia.androidapp.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGRetrofitUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 崩溃日志：init 后，未捕获的异常先写成日志文件（getGlobalpath() 目录下的 crash_*.log），
 * 再交给原来的处理器（进程照常结束）。下次启动时 uploadErrorServer() 把这些文件上传，成功后删除。
 * uploadErrorServer(url) 立即上报一次视频播放错误。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /** 上传崩溃日志的网关方法 */
    private static final String METHOD_PUT_CRASH_LOG = "NewApp.AddCrashLog";
    private static final String FILE_PREFIX = "crash_";
    private static final String FILE_SUFFIX = ".log";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CrashHandler instance;

    private Context context;
    /**
     * May be null when no default handler existed, in which case uncaughtException only writes the
     * log.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 设为默认的未捕获异常处理器（重复调用只生效一次）。
     */
    public void init(Context context) {
        // The application context is kept so the handler, which lives for the whole process, holds
        // no activity.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Checking for this stops a repeated init from recording this handler as its own
        // predecessor, which would make uncaughtException call itself forever.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashLog(thread, ex);
        } catch (Throwable ignored) {
            // 写日志失败也要把异常交给原处理器
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashLog(Thread thread, Throwable ex) {
        String dir = getLogDir(context != null ? context : TGApplication.mContext);
        if (dir == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Locale.US keeps the timestamp digits ASCII on any device locale.
        printWriter.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        printWriter.println("thread: " + thread.getName());
        ex.printStackTrace(printWriter);
        printWriter.flush();
        // uploadErrorServer selects files only by the crash_ prefix, so a log written under
        // another name would never be uploaded.
        String fileName = FILE_PREFIX + System.currentTimeMillis() + FILE_SUFFIX;
        ZYFileUtils.WriteEmptyTxtFile(writer.toString(), new File(dir, fileName).getAbsolutePath());
        DebugUtil.e(TAG, "crash saved: " + fileName);
    }

    /**
     * 崩溃日志目录（不存在时创建）；没有可用的存储时为 null。
     */
    public static String getGlobalpath() {
        // Returns null until TGApplication.mContext has been set.
        return getLogDir(TGApplication.mContext);
    }

    private static String getLogDir(Context context) {
        if (context == null) {
            return null;
        }
        // App-specific external storage is used when it is mounted; otherwise the logs go under
        // the internal files directory.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /**
     * 上传保存的崩溃日志（在后台线程），每个文件上传成功后删除。没有日志时什么也不做。
     */
    public static void uploadErrorServer() {
        String dir = getGlobalpath();
        if (dir == null) {
            return;
        }
        // listFiles returns null when the directory cannot be read.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (final File file : files) {
            if (!file.isFile() || !file.getName().startsWith(FILE_PREFIX)) {
                continue;
            }
            // The file is read on the calling thread; only the network request moves to the io
            // scheduler.
            String content = ZYFileUtils.ReadTxtFile(file.getAbsolutePath());
            if (TextUtils.isEmpty(content)) {
                // Empty logs are deleted without being sent.
                file.delete();
                continue;
            }
            // Each file goes out as its own request, and several requests can be in flight at the
            // same time.
            send(content, file);
        }
    }

    /**
     * 上报一次视频播放错误（出错的播放地址）。
     */
    public static void uploadErrorServer(String videoUrl) {
        send("video play error: " + videoUrl, null);
    }

    /**
     * 发送一条日志；sentFile 不为 null 时成功后删除该文件，失败时保留以便下次再传。
     */
    private static void send(String errorInfo, final File sentFile) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        parameters.add("VersionName", SystemUtils.getVerName());
        parameters.add("DeviceInfo", Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
        parameters.add("ErrorInfo", errorInfo);
        String json = parameters.getJson(parameters);
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn(Schedulers.io()) runs the request in the background; there is no observeOn,
        // so the callbacks are not switched to the main thread and must not touch views.
        service.putCrashLog(METHOD_PUT_CRASH_LOG, "3", json)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The file is kept on failure, so the next uploadErrorServer call sends it
                        // again.
                        DebugUtil.e(TAG, "上传失败: " + e);
                    }

                    @Override
                    public void onNext(String s) {
                        // Any response counts as success; the returned string is not inspected
                        // before the file is deleted.
                        if (sentFile != null) {
                            sentFile.delete();
                        }
                    }
                });
    }
}
