/*
 * Runs a background service that downloads course videos through one downloader object per video
 * URL, keeping them in two static maps keyed by that URL and copying their status and progress
 * into the course database. Bound clients call download, pause and cancel on the binder, and each
 * call works out the course's URL the same way: its playUrl if set, otherwise a path picked by the
 * remembered or global definition level. A connectivity receiver sets IsEnableDownload from the 4G
 * setting or from Wi-Fi, then starts downloaders or parks them. The listener writes status and
 * size changes back to the rows and sends broadcasts. When a download finishes, it starts the
 * first waiting course. onCreate resumes the first row that is downloading or, failing that,
 * waiting.
 */
package com.welmevia.androidapp.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TGDownloadService extends Service {
    private boolean stop = true;
    /**
     * True only while the network rules allow downloading. Only initDownloadStatus sets it, and
     * download() calls that method again whenever the flag is false.
     */
    private boolean IsEnableDownload = false;
    private DownloadBinder binder = new DownloadBinder();
    private Context mContext;
    /**
     * Static and keyed by the resolved video URL, the same key courseHashMap uses. Finish and
     * cancel remove an entry from both maps, so later status callbacks for that URL are ignored.
     */
    public static HashMap<String, ZYTsDownloader> tsdownloaderHashMap = new HashMap<>();
    /**
     * Holds the database row each tracked URL was started from; the listener needs it to map a URL
     * back to its serverId.
     */
    public static HashMap<String, TgCourseData> courseHashMap = new HashMap<>();
    private NetworkInfo info;
    private ConnectivityManager connectivityManager;
    /**
     * Receives callbacks from every downloader the binder creates. It looks up the course by URL,
     * and the numbers it writes are the database status codes: 1 downloading, 2 paused, 3 waiting,
     * 4 finished.
     */
    private ZYTsDownloadListener zYTsDownloadListener = new ZYTsDownloadListener() {
        @Override
        public void handleStatus(String url, int status) {
            // A URL missing from the map, for example one already removed by cancel, is ignored,
            // so late callbacks cannot rewrite a row.
            TgCourseData courseData = courseHashMap.get(url);
            if (courseData == null) {
                return;
            }
            switch (status) {
                case ZYTsDownloader.DOWNLOAD://下载状态

                    TgDataApi.updateCursorStatus(mContext, courseData.serverId, 1);
                    DebugUtil.i("ZYTsDownloader", "download..." + courseData.serverId + "..." + url);
                    break;
                case ZYTsDownloader.PAUSE://暂停状态
                    TgDataApi.updateCursorStatus(mContext, courseData.serverId, 2);
                    DebugUtil.i("ZYTsDownloader", "pause..." + courseData.serverId + "..." + url);
                    break;

                // Both maps drop the URL before getPaddingCourse runs, so the finished downloader
                // is not counted or restarted while the next waiting course is chosen.
                case ZYTsDownloader.FINISH:
                    TgDataApi.updateCursorStatus(mContext, courseData.serverId, 4);
                    tsdownloaderHashMap.remove(url);
                    courseHashMap.remove(url);
                    getPaddingCourse();
                    //下载完一个需要去加载下一个
                    Intent downIntent = new Intent("com.welmevia.androidapp.service.downloading");
                    sendBroadcast(downIntent);
                    Intent intent0 = new Intent("com.welmevia.androidapp.service.downloading_done");
                    intent0.putExtra("ARGS_DOWN_STATUS", courseData.serverId);
                    sendBroadcast(intent0);//给课程发送完成的广播消息
                    DebugUtil.i("ZYTsDownloader", "ZYTsDownload finished..." + courseData.serverId + "..." + url);
                    break;
                case ZYTsDownloader.PADDING://等待状态
                    TgDataApi.updateCursorStatus(mContext, courseData.serverId, 3);
                    DebugUtil.i("ZYTsDownloader", "padding..." + courseData.serverId + "..." + url);
                    break;
            }
            // Sent after every status callback, including finish and any status code not handled
            // above, so the UI refreshes from the database.
            Intent intent = new Intent("com.welmevia.androidapp.service.downloadstatus");
            sendBroadcast(intent);//更新UI
        }

        @Override
        public void handleCancel(String url) {

        }

        @Override
        public void handleProcess(long downsize, long totalsize, String url) {
            // Integer percent, e.g. 512 of 2048 bytes gives 25. A zero totalsize with a positive
            // downsize divides to Infinity, which the cast turns into Integer.MAX_VALUE, so that
            // callback is dropped by the check below.
            int process = (int) (downsize / (double) totalsize * 100);
            if (process > 100) {
                return;
            }
            TgCourseData courseData = courseHashMap.get(url);
            if (courseData == null) {
                return;
            }

            // Only positive sizes are written, so a callback reporting zero bytes leaves the
            // stored sizes untouched.
            if (downsize > 0) {
                TgDataApi.updateCursorDownsize(mContext, courseData.serverId, downsize);
                TgDataApi.updateCursorTotalsize(mContext, courseData.serverId, totalsize);
                Intent intent = new Intent("com.welmevia.androidapp.service.downloading");
                intent.putExtra("downsize", downsize);
                intent.putExtra("totalsize", totalsize);
                intent.putExtra("tstopurl", url);
                sendBroadcast(intent);
            }
        }
    };

    /**
     * Looked up lazily on first use and cached in the field for later network checks.
     */
    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) TGDownloadService.this.getSystemService(TGDownloadService.this.CONNECTIVITY_SERVICE);
        }

        return connectivityManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugUtil.i("ZYTsDownloader","onBind execute");
        return binder;
    }

    /**
     * Each method looks up the row by serverId and resolves the URL with the same rules download()
     * used, so it finds the same map key the downloader was stored under.
     */
    public class DownloadBinder extends Binder {
        public void pause(int serverId) {
            // The row is marked paused before the lookup, so it is written even when no course
            // data or downloader is found.
            TgDataApi.updateCursorStatus(mContext, serverId, 2);
            TgCourseData courseData = TgDataApi.getCursorData(mContext, serverId);
            if (courseData == null) {
                return;
            }
            String url = "";

            // Without a playUrl, the definition saved for this course is used, or the global one
            // if none was saved (0). Levels 1, 2 and 3 pick tsTopUrl, midPath and highPath; any
            // other value leaves the URL empty.
            if (TextUtils.isEmpty(courseData.playUrl)) {
                int defininition = TGConfig.getDownVideoDefinitionValue(courseData.serverId);
                if (defininition == 0) {
                    defininition = TGConfig.getVideoDefinitionValue();
                }
                switch (defininition) {
                    case 1:
                        url = courseData.tsTopUrl;
                        break;
                    case 2:
                        url = courseData.midPath;;
                        break;
                    case 3:
                        url = courseData.highPath;
                        break;
                    default:
                        url = "";
                        break;
                }
            } else {
                url = courseData.playUrl;
            }

            if (url != null && url.length() > 0) {
                ZYTsDownloader tsDownloader = tsdownloaderHashMap.get(url);
                if (tsDownloader == null) {
                    return;
                }
                // Once this downloader is paused, the first waiting course is started in its
                // place.
                tsDownloader.pause();
                DebugUtil.e("ZYTsDownloader", "暂停serverId= " + serverId);
                //下一个拿出来下载
                getPaddingCourse();
            } else {
                DebugUtil.e("ZYTsDownloader", "serverId= " + serverId + "TsTopUrl的长度为0");
            }
        }

        /**
         * Resolves the URL, creates and registers a downloader the first time, then starts it or
         * queues it depending on the network flag and on whether another downloader is active.
         */
        public void download(int serverId) {
            DebugUtil.e("ZYTsDownloader", "启动serverId= " + serverId);
            String url = "";
            //查询拿到链接地址
            TgCourseData courseData = TgDataApi.getCursorData(mContext, serverId);
            if (courseData == null) {
                DebugUtil.e("ZYTsDownloader", "TgCourseData null");
                return;
            }
            // Kept as read, unlike the fallback below, so that a 0 can later trigger remembering
            // the definition used for this first download.
            int defininition = TGConfig.getDownVideoDefinitionValue(courseData.serverId);
            String fileName = courseData.serverId + "";
            if (TextUtils.isEmpty(courseData.playUrl)) {
                int videoDefinition = defininition;
                if (videoDefinition == 0) {
                    videoDefinition = TGConfig.getVideoDefinitionValue();
                }
                switch (videoDefinition) {
                    case 1:
                        url = courseData.tsTopUrl;
                        break;
                    case 2:
                        url = courseData.midPath;;
                        break;
                    case 3:
                        url = courseData.highPath;
                        break;
                    default:
                        break;
                }
            } else {
                url = courseData.playUrl;
            }


            if (url == null || url.length() <= 0) {
                DebugUtil.e("ZYTsDownloader", "tsTopUrl null or tsTopUrl length = 0");
                return;
            }
            //获得ZYTsDownloader
            ZYTsDownloader tsDownloader = tsdownloaderHashMap.get(url);
            // First request for this URL: create the target folder, record where the local file
            // will be, and register the downloader and course under the URL.
            if (tsDownloader == null) {
                //创建要下载的目标文件夹
                File destdir = TGCommonUtils.createTsVideoDir(mContext, courseData.localPath, String.valueOf(courseData.serverId));
                if (destdir == null) {
                    DebugUtil.i("ZYTsDownloader", "destdir is null");
                    return;
                }

                if (TextUtils.isEmpty(courseData.playUrl)) {
                    // Segmented downloads are played from output.m3u8 in the folder. Direct files
                    // are named by serverId, e.g. serverId 42 gives ".../42.mp4".
                    TgDataApi.updateCursorLocalPath(mContext, serverId, destdir.getAbsolutePath() + "/output.m3u8");
                    // 首次下载时记住当前选择的清晰度
                    if (defininition == 0) {
                        // Freezes the current global definition for this course, so later pause,
                        // cancel or resume calls resolve the same URL even if the global setting
                        // changes.
                        TGConfig.setDownVideoDefinitionValue(courseData.serverId, TGConfig.getVideoDefinitionValue());
                    }
                } else {
                    TgDataApi.updateCursorLocalPath(mContext, serverId, destdir.getAbsolutePath() + "/" + courseData.serverId + ".mp4");
                }

                tsDownloader = new ZYTsDownloader(destdir, courseData.downloadUrl, url, fileName, serverId);
                tsdownloaderHashMap.put(url, tsDownloader);
                courseHashMap.put(url, courseData);
                tsDownloader.setDownloadListener(zYTsDownloadListener);
            }

            if (!IsEnableDownload) {
                //判断网络状态
                initDownloadStatus();
            }
            //如果是按照wifi的规则
            if (IsEnableDownload) {
                // Already running (startDownload may have just resumed it): nothing more to do.
                if (tsDownloader.getStatus() == ZYTsDownloader.DOWNLOAD) {
                    return;
                }
                // If any tracked downloader reports DOWNLOAD, this one is set to waiting (3);
                // otherwise it is marked 1 and started. A new download therefore never starts next
                // to an active one.
                int downCount = getTSDownladStatusCount();
                if (downCount >= 1) {
                    TgDataApi.updateCursorStatus(mContext, serverId, 3);
                    tsDownloader.padding();
                    DebugUtil.i("ZYTsDownloader", "等待serverId = " + serverId);
                } else {
                    TgDataApi.updateCursorStatus(mContext, serverId, 1);
                    tsDownloader.start();
                    DebugUtil.i("ZYTsDownloader", "开始serverId = " + serverId);
                }
            } else {

                // While the network rules block downloading, only a downloader still in WAIT is
                // moved to waiting; one in any other state keeps its state.
                if (tsDownloader.getStatus() == ZYTsDownloader.WAIT) {
                    TgDataApi.updateCursorStatus(mContext, serverId, 3);
                    tsDownloader.padding();
                    DebugUtil.e("ZYTsDownloader", "网络状态不允许下载" + tsDownloader.getStatus());
                }
            }

        }

        /**
         * Stops and forgets the downloader and resets the row to 0, whether or not a downloader
         * existed for the URL.
         */
        public void cancel(int serverId) {
            //查询拿到链接地址
            TgCourseData courseData = TgDataApi.getCursorData(mContext, serverId);
            if (courseData == null) {
                return;
            }
            String url = "";
            if (TextUtils.isEmpty(courseData.playUrl)) {
                int defininition = TGConfig.getDownVideoDefinitionValue(courseData.serverId);
                if (defininition == 0) {
                    defininition = TGConfig.getVideoDefinitionValue();
                }
                switch (defininition) {
                    case 1:
                        url = courseData.tsTopUrl;
                        break;
                    case 2:
                        url = courseData.midPath;;
                        break;
                    case 3:
                        url = courseData.highPath;
                        break;
                    default:
                        url = "";
                        break;
                }
            } else {
                url = courseData.playUrl;
            }
            if (url != null && url.length() > 0) {

                ZYTsDownloader tsDownloader = tsdownloaderHashMap.get(url);
                if (tsDownloader == null) {
                    TgDataApi.updateCursorStatus(mContext, serverId, 0);
                    return;
                }
                tsDownloader.cancel();
                tsdownloaderHashMap.remove(url);
                courseHashMap.remove(url);
                DebugUtil.i("ZYTsDownloader", "取消serverId = " + serverId);
                // downloadStatus comes from the row read before cancelling. The next waiting
                // course is pulled only if this one had been downloading (1), the only case that
                // frees the active slot.
                if (courseData.downloadStatus == 1) {
                    getPaddingCourse();
                }
                //更新cursor的状态
                TgDataApi.updateCursorStatus(mContext, serverId, 0);
            }
        }
    }

    /**
     * Registers the network receiver, then resumes one unfinished task if storage is selected. The
     * receiver also gets time ticks but acts only on connectivity changes.
     */
    @Override
    public void onCreate() {
        DebugUtil.i("ZYTsDownloader","onCreate execute");
        super.onCreate();
        mContext = this;
        // Called for its side effect: Android creates the app's external files directory if
        // needed. The returned path is not kept.
        mContext.getExternalFilesDir(null);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        // With no storage path selected, the receiver stays registered but nothing is resumed.
        if (TGCommonUtils.getCurrSelectPath() == null) {
            DebugUtil.i("ZYTsDownloader", "getCurrSelectPath 为 null");
            return;
        }

        //缓存数据库中未下载完成的视频任务
        Cursor c = TgDataApi.getDownloading(mContext);
        // A cursor with no downloading rows is swapped for the waiting rows. A null cursor skips
        // this swap and reaches the return below.
        if (c != null && !c.moveToFirst()) {
            DebugUtil.i("ZYTsDownloader", "没有正在下载的视频");
            c.close();
            c = TgDataApi.getPadding(mContext);
        }

        if (c == null || !c.moveToFirst()) {
            DebugUtil.i("ZYTsDownloader", "没有等待下载下载的视频");
            if (c != null) {
                c.close();
            }
            return;
        }

        DebugUtil.i("ZYTsDownloader", "onCreate时serverId....." + c.getInt(c.getColumnIndex("server_id")));

        // Only the first row's server_id is resumed; download() then decides from the network flag
        // whether it starts or waits.
        int serverId = c.getInt(c.getColumnIndex("server_id"));
        c.close();
        //启动未完成的视频下载任务
        if (binder != null) {
            binder.download(serverId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * A null intent, which the system can pass when restarting a sticky service, returns
     * START_STICKY without touching any rows.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //如果intent为null
        if (intent == null) {
            DebugUtil.i("ZYTsDownloader", "intent is null.");
            return START_STICKY;
        }

        stop = false;
        //更新一遍，将任务中所有正在下载的视频置为等待状态
        TgDataApi.updatePauseStatus(mContext);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Synchronized on the service, like the map scans. When downloading is allowed, it hands the
     * first waiting course to download(), which starts it only if nothing else is active.
     * Otherwise it calls startDownload, which starts nothing while the flag is false and only
     * sends status broadcasts.
     */
    private synchronized void getPaddingCourse() {
        TgCourseData courseData = TgDataApi.getFirstPaddingCourse(mContext);
        if (courseData != null) {
            //这时候不需要在判断下载状态了。
            if (IsEnableDownload) {
                binder.download(courseData.serverId);
            } else {
                startDownload();
            }

        }
    }


    /**
     * Counts downloaders whose status is DOWNLOAD. download() and startDownload compare the count
     * to 1 to keep to one active download.
     */
    private synchronized int getTSDownladStatusCount() {
        int count = 0;
        for (String key : tsdownloaderHashMap.keySet()) {
            ZYTsDownloader tsDownloader = tsdownloaderHashMap.get(key);
            if (tsDownloader != null && tsDownloader.getStatus() == ZYTsDownloader.DOWNLOAD) {
                count++;
            }
        }
        return count;
    }

    /**
     * Scans every tracked downloader that is not paused. It starts one only when the flag allows
     * it, none is active, and the database still has a downloading or waiting row. A status
     * broadcast is sent for each entry, started or not.
     */
    private void startDownload() {
        synchronized (this) {
            Set<String> keys = tsdownloaderHashMap.keySet();
            Iterator<String> it = keys.iterator();
            DebugUtil.i("TAG", "serverId 。。startDownload() tsdownloaderHashMap.size() = " + tsdownloaderHashMap.size());
            while (it.hasNext()) {
                String key = it.next();
                ZYTsDownloader tsDownloader = tsdownloaderHashMap.get(key);
                if (tsDownloader != null && tsDownloader.getStatus() != ZYTsDownloader.PAUSE) {
                    if (this.IsEnableDownload) {
                        // A tracked downloader that is not paused starts only while none is
                        // active, and only if the database still has a downloading or waiting row.
                        if (getTSDownladStatusCount() < 1) {
                            Cursor c = TgDataApi.getDownloading(mContext);
                            if (!c.moveToFirst()) {
                                c.close();
                                c = TgDataApi.getPadding(mContext);
                            }

                            if (c != null && c.moveToFirst()) {
                                tsDownloader.start();
                            }
                            if (c != null) {
                                c.close();
                            }

                        }
                    }
                }
                Intent intent = new Intent("com.welmevia.androidapp.service.downloadstatus");
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Moves each active downloader to PADDING but leaves it in both maps and leaves its database
     * row as it was, so a later startDownload can resume it.
     */
    private void wifiStopDownload() {
        synchronized (this) {
            if (tsdownloaderHashMap == null || tsdownloaderHashMap.size() <= 0) {
                return;
            }
            for (String key : tsdownloaderHashMap.keySet()) {
                ZYTsDownloader tsDownloader = tsdownloaderHashMap.get(key);
                if ((tsDownloader != null) && (tsDownloader.currStatus == ZYTsDownloader.DOWNLOAD)) {
                    tsDownloader.padding();
                }
                Intent intent = new Intent("com.welmevia.androidapp.service.downloadstatus");
                sendBroadcast(intent);
            }
        }
    }


    /**
     * Marks every tracked course as waiting (3) and drops all of them from courseHashMap. Only
     * active downloaders leave tsdownloaderHashMap, so paused or waiting ones stay tracked but no
     * longer map to a course.
     */
    private void stopDownload() {

        synchronized (this) {
            Set<String> keys = tsdownloaderHashMap.keySet();
            Iterator<String> it = keys.iterator();
            DebugUtil.i("ZYTsDownloader", "serverId。。stopDownload()tsdownloaderHashMap.size() = " + tsdownloaderHashMap.size());
            while (it.hasNext()) {
                String key = it.next();
                TgCourseData courseData = courseHashMap.get(key);
                if (courseData != null) {
                    TgDataApi.updateCursorStatus(mContext, courseData.serverId, 3);
                    courseHashMap.remove(key);
                }
                ZYTsDownloader tsDownloader = tsdownloaderHashMap.get(key);
                if ((tsDownloader != null) && (tsDownloader.currStatus == ZYTsDownloader.DOWNLOAD)) {
                    // Removed through the iterator, because removing from the map directly while
                    // its key set is being iterated would throw ConcurrentModificationException.
                    it.remove();
                    tsDownloader.padding();
                }
                Intent intent = new Intent("com.welmevia.androidapp.service.downloadstatus");
                sendBroadcast(intent);
            }
        }
    }

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                initDownloadStatus();
            }
        }
    };

    /**
     * With 4G downloading allowed, the flag is set and downloads start without looking at the
     * network at all. Otherwise no active network, or any network other than Wi-Fi, clears the
     * flag and parks active downloaders; Wi-Fi sets the flag and starts one.
     */
    private void initDownloadStatus() {
        if (TGConfig.get4gDawnload()) {
            DebugUtil.i("ZYTsDownloader", "网络变更，打开4G可下载，开始下载");
            this.IsEnableDownload = true;
            startDownload();
        } else {
            this.connectivityManager = this.getConnectivityManager();
            this.info = this.connectivityManager.getActiveNetworkInfo();
            if (this.info == null || !this.info.isAvailable()) {
                //如果网络状态不可用，停止下载
                DebugUtil.i("ZYTsDownloader", "网络变更，网络监测不到，不可用状态，停止下载");
                this.IsEnableDownload = false;
                this.wifiStopDownload();

            } else {
                // 网络可用，判断网络类型是不是WIfi wifi 我们就允许下载了
                // 移动网络时 不允许下载
                if (this.info.getType() != ConnectivityManager.TYPE_WIFI) {
                    // 不是WIFI 点击的时候不允许下载
                    DebugUtil.i("ZYTsDownloader", "网络变更，不可用状态，停止下载");
                    this.IsEnableDownload = false;
                    this.wifiStopDownload();
                } else {
                    //此时是可用的，而且是wifi状态。这时候我们就满足了下载条件了。
                    DebugUtil.i("ZYTsDownloader", "网络变更，Wifi可用状态，开始下载");
                    this.IsEnableDownload = true;
                    startDownload();
                }
            }

        }
    }

}
