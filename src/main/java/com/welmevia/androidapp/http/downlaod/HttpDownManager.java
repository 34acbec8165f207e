/*
 * startDown puts a DownInfo-to-Call entry into the calls map, adds a Range header when a temp file
 * exists and enqueues the request. write streams the body into the temp file and renames it, then
 * finish reports completion on the main thread. The calls map decides which call is current: pause
 * and stopDown remove and cancel the entry, and the start, progress, finish and error paths of an
 * enqueued call check that their call is still mapped, so a canceled or replaced download reports
 * nothing. Map access is guarded by the manager's lock.
 */
package com.welmevia.androidapp.http.downlaod;

import android.os.Handler;
import android.os.Looper;

import com.welmevia.androidapp.http.downlaod.DownLoadListener.HttpProgressOnNextListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 可暂停、续传的下载。未完成的内容放在 savePath + ".tmp"，续传时从它的长度接着下（Range）；
 * 全部下完才改名为 savePath，所以 savePath 存在即表示下载完整。回调都在主线程。
 */
public class HttpDownManager {

    /**
     * volatile makes the double-checked locking in getInstance work.
     */
    private static volatile HttpDownManager instance;

    /**
     * One client for all downloads; the 30-second read timeout applies to each socket read.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * An entry means the download is running; cancel, finish and failed remove it.
     */
    private final Map<DownInfo, Call> calls = new HashMap<>();

    private HttpDownManager() {
    }

    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始或继续下载；同一个 DownInfo 正在下载时不重复开始。
     */
    public void startDown(final DownInfo info) {
        if (info == null) {
            return;
        }
        final Call call;
        synchronized (this) {
            // A second start for a running DownInfo is ignored; a paused one has no entry and
            // resumes.
            if (calls.containsKey(info)) {
                return;
            }
            // The offset comes from the temp file on disk, not from readLength, so a partial file
            // left by an earlier run also resumes.
            final long start = getTempFile(info).length();
            Request.Builder builder;
            try {
                // url() throws a RuntimeException for a malformed or null URL; the error is posted
                // and no entry is added.
                builder = new Request.Builder().url(info.getUrl());
            } catch (RuntimeException e) {
                info.setState(DownState.ERROR);
                notifyError(info, e);
                return;
            }
            if (start > 0) {
                // For example, 300000 bytes already in the temp file give "Range: bytes=300000-".
                builder.header("Range", "bytes=" + start + "-");
            }
            call = client.newCall(builder.build());
            // The entry is added before enqueue, so the callbacks see this call as current.
            calls.put(info, call);
            info.setState(DownState.START);
        }
        // onStart is skipped if a pause or stop happens before the post runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpProgressOnNextListener<DownInfo> listener = info.getListener();
                if (listener != null && isCurrent(info, call)) {
                    listener.onStart();
                }
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(info, call, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // Runs on OkHttp's worker thread; HTTP errors, I/O errors, cancellation and a
                    // failed rename all arrive here as IOException.
                    write(info, call, response);
                } catch (IOException e) {
                    failed(info, call, e);
                    return;
                } finally {
                    // The response is closed on every path.
                    response.close();
                }
                // Reached only after the rename succeeded; finish checks again that the call is
                // still current.
                finish(info, call);
            }
        });
    }

    /**
     * 暂停：已下的部分保留，下次 startDown 接着下。
     */
    public void pause(DownInfo info) {
        if (info == null) {
            return;
        }
        // Only a running download switches to PAUSE and gets onPuase; the temp file is kept for
        // the Range resume.
        if (cancel(info)) {
            info.setState(DownState.PAUSE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HttpProgressOnNextListener<DownInfo> listener = info.getListener();
                    if (listener != null) {
                        listener.onPuase();
                    }
                }
            });
        }
    }

    /**
     * 停止：取消下载并删除未完成的部分。
     */
    public void stopDown(final DownInfo info) {
        if (info == null) {
            return;
        }
        boolean running = cancel(info);
        // A finished download returns here with its saved file and state untouched.
        if (info.getState() == DownState.FINISH) {
            return;
        }
        // Only the .tmp part is deleted and readLength reset, so the next start begins from zero.
        getTempFile(info).delete();
        info.setReadLength(0);
        info.setState(DownState.STOP);
        // onStop is sent only for a download that was running; stopping an idle one changes its
        // state without a callback.
        if (running) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HttpProgressOnNextListener<DownInfo> listener = info.getListener();
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            });
        }
    }

    /**
     * Removing the entry is what silences the call's pending callbacks; cancel then aborts the
     * network request.
     */
    private synchronized boolean cancel(DownInfo info) {
        Call call = calls.remove(info);
        if (call != null) {
            call.cancel();
            return true;
        }
        return false;
    }

    private synchronized boolean isCurrent(DownInfo info, Call call) {
        // True only for the mapped call that is not yet canceled; used by the write loop and by
        // the posted start and progress callbacks.
        return calls.get(info) == call && !call.isCanceled();
    }

    private void write(final DownInfo info, final Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        File temp = getTempFile(info);
        File parent = temp.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // 206 表示服务器接受了续传；否则从头下载
        boolean append = response.code() == 206;
        // On 206 counting starts at the temp file's size; on any other success the file is
        // rewritten from zero.
        long read = append ? temp.length() : 0;
        long length = body.contentLength();
        // The total is bytes already on disk plus bytes in this body: 300000 on disk and
        // Content-Length 700000 give 1000000. An unknown length keeps the total at -1.
        final long total = length < 0 ? -1 : read + length;
        info.setReadLength(read);
        info.setCountLength(total);
        info.setState(DownState.DOWN);
        InputStream in = body.byteStream();
        // Without append the old temp file is truncated, so a server that ignores Range restarts
        // the download.
        OutputStream out = new FileOutputStream(temp, append);
        try {
            byte[] buffer = new byte[8192];
            long lastPost = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Checked once per chunk, so pause or stop ends the loop within one read; the
                // partial data stays in the temp file for resuming.
                if (!isCurrent(info, call)) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, n);
                read += n;
                info.setReadLength(read);
                long now = System.currentTimeMillis();
                // Progress is posted only if 100 ms have passed or read reaches a known total; for
                // example, with total 1000000 the chunk that brings read to 1000000 posts even 10
                // ms after the previous one.
                if (now - lastPost < 100 && (total < 0 || read < total)) {
                    continue;
                }
                lastPost = now;
                final long done = read;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpProgressOnNextListener<DownInfo> listener = info.getListener();
                        if (listener != null && isCurrent(info, call)) {
                            // An unknown total is reported as the bytes read so far.
                            listener.updateProgress(done, total < 0 ? done : total);
                        }
                    }
                });
            }
        } finally {
            // Closed on every path before the rename or the throw.
            out.close();
        }
        File target = new File(info.getSavePath());
        // The existing file is removed before the rename, so between these two steps nothing is at
        // savePath.
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
        // After the rename, countLength becomes the actual byte count, which replaces -1 when the
        // length was unknown.
        info.setCountLength(read);
    }

    private void finish(final DownInfo info, final Call call) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A pause or stop that arrives after the rename but before this post has already
                // removed the entry, so completion is not reported although the file is saved.
                synchronized (HttpDownManager.this) {
                    if (calls.get(info) != call) {
                        return;
                    }
                    calls.remove(info);
                }
                // The state is set on the main thread before the listener sees onNext and
                // onComplete.
                info.setState(DownState.FINISH);
                HttpProgressOnNextListener<DownInfo> listener = info.getListener();
                if (listener != null) {
                    listener.onNext(info);
                    listener.onComplete();
                }
            }
        });
    }

    private void failed(final DownInfo info, final Call call, final Throwable e) {
        synchronized (this) {
            // 暂停、停止时的取消不算失败
            if (calls.get(info) != call) {
                return;
            }
            calls.remove(info);
        }
        // Set off the main thread; the listener gets onError through the posted notifyError.
        info.setState(DownState.ERROR);
        notifyError(info, e);
    }

    private void notifyError(final DownInfo info, final Throwable e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpProgressOnNextListener<DownInfo> listener = info.getListener();
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    private static File getTempFile(DownInfo info) {
        // The same path is used for resuming, appending, renaming and deleting by stopDown.
        return new File(info.getSavePath() + ".tmp");
    }
}
