/*
 * startDown cancels any running download, builds the URL with getUrl and enqueues an OkHttp call
 * whose response save streams into a temp file, renaming it on success. currentCall is the shared
 * state: startDown and stopDown replace or clear it under the object lock, and finished clears it
 * on the main thread only if it still holds the same call. Listener calls for an enqueued call are
 * posted to the main-thread Handler and are skipped once that call is canceled, so stopDown or a
 * newer startDown silences the older download.
 */
package com.welmevia.androidapp.http.PdfDownload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welmevia.androidapp.http.TGConsts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 单个文件下载（同一时间一个）：先写到 savePath + ".tmp"，完整后改名为 savePath；进度与结果回到主线程。
 */
public class PdfDownManager {

    /**
     * volatile makes the double-checked locking in getInstance work, so other threads cannot see a
     * half-built instance.
     */
    private static volatile PdfDownManager instance;

    /**
     * The 30-second read timeout applies to each socket read, not to the whole download.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The download that listener callbacks currently belong to; null when idle.
     */
    private Call currentCall;

    private PdfDownManager() {
    }

    public static PdfDownManager getInstance() {
        if (instance == null) {
            synchronized (PdfDownManager.class) {
                if (instance == null) {
                    instance = new PdfDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始下载；正在进行的下载会被停止。
     */
    public synchronized void startDown(final PdfInfo info) {
        // The previous call is canceled first; its queued posts then see isCanceled and stay
        // silent.
        stopDown();
        // Read once. A null listener means the download runs without any callbacks.
        final HttpPdfOnNextListener listener = info.getListener();
        final Call call;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL. The error
            // is posted to the listener, and currentCall stays null because stopDown has already
            // cleared it.
            call = client.newCall(new Request.Builder().url(getUrl(info)).build());
        } catch (IllegalArgumentException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            });
            return;
        }
        currentCall = call;
        // onStart is posted before enqueue, so on the main thread it comes before any progress
        // posted from the network thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !call.isCanceled()) {
                    listener.onStart();
                }
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // fail does nothing for a canceled call, so stopDown does not produce onError.
                fail(call, listener, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // Runs on OkHttp's worker thread; a non-2xx status, an I/O error or
                    // cancellation all arrive here as IOException.
                    save(call, info, response);
                } catch (IOException e) {
                    fail(call, listener, e);
                    return;
                } finally {
                    // The response is closed on every path, including failure and cancellation.
                    response.close();
                }
                // If the call is canceled after the last byte, the file is already saved at
                // savePath but no completion is reported.
                if (call.isCanceled()) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Clears currentCall only if it is still this call; a newer download
                        // started meanwhile is left in place.
                        finished(call);
                        if (listener != null && !call.isCanceled()) {
                            listener.onNext(info);
                            listener.onComplete(info);
                        }
                    }
                });
            }
        });
    }

    /**
     * 停止当前下载（已完成时无影响），不再回调。
     */
    public synchronized void stopDown() {
        // After cancel, the enqueue callbacks, the read loop in save and any queued posts all see
        // isCanceled and stop reporting.
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }
    }

    private void save(Call call, PdfInfo info, Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        final HttpPdfOnNextListener listener = info.getListener();
        // contentLength is -1 when the length is unknown; progress then reports the bytes read as
        // the total.
        final long total = body.contentLength();
        File target = new File(info.getSavePath());
        File parent = target.getParentFile();
        // If the directory cannot be created, opening the FileOutputStream below throws
        // FileNotFoundException, which startDown passes to fail.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Data goes to a .tmp sibling, so savePath holds either the previous file or a complete
        // new one.
        File temp = new File(target.getAbsolutePath() + ".tmp");
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(temp);
        long read = 0;
        long lastPost = 0;
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Checked once per chunk, so stopDown ends a running transfer within one read; the
                // throw deletes the partial temp file.
                if (call.isCanceled()) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, n);
                read += n;
                // 进度最多每 100 毫秒通知一次，最后一块总会通知
                long now = System.currentTimeMillis();
                // Progress is posted only if 100 ms have passed or this chunk reaches the known
                // total. For example, with total 20000 and reads of 8192, 8192 and 3616 within 50
                // ms, the first posts (lastPost 0), the second is skipped, and the third posts
                // because read == total.
                if (now - lastPost < 100 && (total <= 0 || read < total)) {
                    continue;
                }
                lastPost = now;
                // Copied into a final local for the Runnable, since read keeps changing.
                final long done = read;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && !call.isCanceled()) {
                            listener.updateProgress(done, total > 0 ? total : done);
                        }
                    }
                });
            }
        } catch (IOException e) {
            // The stream is closed before the partial temp file is deleted on failure or
            // cancellation.
            out.close();
            temp.delete();
            throw e;
        }
        out.close();
        // The existing file is removed before the rename, so between these two steps nothing is at
        // savePath.
        if (target.exists()) {
            target.delete();
        }
        // If the rename fails, the temp file is deleted and the IOException reaches the listener
        // through fail.
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("cannot write " + target);
        }
    }

    private void fail(final Call call, final HttpPdfOnNextListener listener, final Throwable e) {
        // A call canceled by stopDown or by a newer startDown reports nothing.
        if (call.isCanceled()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                finished(call);
                if (listener != null && !call.isCanceled()) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Synchronized with startDown and stopDown because it runs on the main thread while they may
     * be called from other threads.
     */
    private synchronized void finished(Call call) {
        if (currentCall == call) {
            currentCall = null;
        }
    }

    /**
     * 完整地址原样使用；相对路径接在 yuMing（没有时为 TGConsts.PDFBASE_URL）后面。
     */
    static String getUrl(PdfInfo info) {
        String url = info.getDownUrl() == null ? "" : info.getDownUrl().trim();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = TextUtils.isEmpty(info.getYuMing()) ? TGConsts.PDFBASE_URL : info.getYuMing().trim();
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "http://" + base;
        }
        // Joins with exactly one slash: if both sides have one, the url's is dropped; if neither
        // has one, one is added.
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
