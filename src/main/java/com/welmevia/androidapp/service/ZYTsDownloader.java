/*
 * Downloads one video into DestDir and reports status and progress to a ZYTsDownloadListener,
 * keyed by TsTopUrl. A source ending in ".mp4" is handed to MP4Downloader. Any other source is
 * treated as an HLS stream: output1.m3u8 is fetched, any key file is saved under inner storage,
 * each segment path is given a random UUID ".ts" name in output.m3u8, and that mapping is saved in
 * hash.video. start() queues this planning on the single-thread pool, which then queues each
 * segment on myThreadPool. Every loop and GetDownloadFile polls the shared currStatus and stops
 * once pause(), padding() or cancel() changes it, so the listener should be set before start().
 */
package com.welmevia.androidapp.service;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.ZYFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZYTsDownloader {
    /**
     * Log tag passed to DebugUtil for this class's messages.
     */
    private static String TraceTAG = "ZYTsDownloader";
    private File DestDir;
    private String className;
    private int serverId;
    /**
     * Status codes held in currStatus and sent to handleStatus; WAIT, PAUSE and PADDING all make
     * the playlist retry loop, the segment loop and GetDownloadFile stop at their next check.
     */
    public  static final int WAIT = 100;
    public  static final int DOWNLOAD = 200;
    public  static final int PAUSE = 300;
    public  static final int FINISH = 400;
    public  static final int PADDING = 500;
    public int currStatus = WAIT;   //下载状态
    UUID uuid = UUID.randomUUID();
    /**
     * Filled either from hash.video when a plan already exists or from the playlist while the plan
     * is built; the segment loop in start() queues one download per key.
     */
    public ConcurrentHashMap<String, String> downloaderHashMap = new ConcurrentHashMap();   //远程ts路径 -> 本地文件名

    private MyThreadPool myThreadPool;

    /**
     * A single worker thread, so the planning runs of repeated start() calls execute one after
     * another, never at once.
     */
    ExecutorService pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());
    private ZYTsDownloadListener zYTsDownloadListener = null;
    /**
     * Stream path appended to downloadDomain for HLS, or the full MP4 address; also the id sent
     * with every listener callback.
     */
    private String TsTopUrl = "";   //ts的上地址
    private String downloadDomain;
    /**
     * Result of the latest GetDownloadFile call, which the output1.m3u8 retry loop polls to know
     * when to stop.
     */
    private boolean IsOk = false; //判断文件下载是否出错
    /**
     * Total number of segments in the plan, stored as the first field of hash.video.
     */
    private int count;
    /**
     * In-memory copy of hash.video: the count, then "remotePath,localName;" entries; it starts as
     * ";" when no plan exists.
     */
    private String downloadFileString = ";";
    /**
     * Segments finished so far, including those completed before a restart, and compared against
     * count to detect the end.
     */
    private int xiazaicount;

    public ZYTsDownloader(File DestDir, String downloadDomain,String TsUrl,String className,int serverId) {
        this.DestDir = DestDir;
        TsTopUrl = TsUrl;
        this.downloadDomain = downloadDomain;
        this.className = className;
        this.serverId = serverId;

        // Because the queue is unbounded, ThreadPoolExecutor never grows past its one core thread,
        // so segments download one at a time; the core thread may end after a minute idle.
        myThreadPool = new MyThreadPool(1,5,1, TimeUnit.MINUTES,new LinkedBlockingDeque<Runnable>());
        myThreadPool.allowCoreThreadTimeOut(true);
        ((ThreadPoolExecutor) pool).allowCoreThreadTimeOut(true);
    }

    /**
     * Running loops see PAUSE at their next status check; the MP4Downloader call covers ".mp4"
     * sources.
     */
    public void pause(){
        currStatus = PAUSE;
        if (zYTsDownloadListener != null) {
            zYTsDownloadListener.handleStatus(TsTopUrl, currStatus);
        }
        MP4Downloader.getInstance().pause(TsTopUrl, DestDir.getAbsolutePath(), className);
    }

    /**
     * 等待
     */
    public void padding(){
        // Stops running loops just as PAUSE does, but leaves MP4Downloader untouched.
        currStatus = PADDING;
        if (zYTsDownloadListener != null) {
            zYTsDownloadListener.handleStatus(TsTopUrl, currStatus);
        }
    }

    public int getStatus(){
        return currStatus;
    }

    /**
     * 设置下载监听
     * @param zYTsDownloadListener
     */
    public void setDownloadListener(ZYTsDownloadListener zYTsDownloadListener){
        // cancel() clears this again, so callbacks stop after cancelling.
        this.zYTsDownloadListener = zYTsDownloadListener;
    }

    /**
     * 下载进度监听
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        // Used only for ".mp4" sources; forwards raw byte counts from MP4Downloader.
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DebugUtil.i(TraceTAG,"下载进度 " + soFarBytes + "===" + totalBytes);
            if (zYTsDownloadListener != null){
                zYTsDownloadListener.handleProcess(soFarBytes,totalBytes,TsTopUrl);
            }
        }

        // Only notifies the listener; currStatus itself is not changed here.
        @Override
        protected void completed(BaseDownloadTask task) {
            DebugUtil.i(TraceTAG,"下载完成了");
            if (zYTsDownloadListener != null) {
                zYTsDownloadListener.handleStatus(TsTopUrl, FINISH);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
           DebugUtil.i(TraceTAG,"下载错误 " + e.getMessage());
           // 失败时转为暂停，让出唯一的下载位置；再点一次即重新下载
           currStatus = PAUSE;
           if (zYTsDownloadListener != null) {
               zYTsDownloadListener.handleStatus(TsTopUrl, currStatus);
           }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    /**
     * 开始下载
     */
    public void start() {
        // The status is set to DOWNLOAD before any work is queued, so the stop checks in the
        // background run let it proceed.
        currStatus = DOWNLOAD;
        if (zYTsDownloadListener != null) {
            zYTsDownloadListener.handleStatus(TsTopUrl, currStatus);
        }

        DebugUtil.i(TraceTAG,"下载开始");

        // MP4 sources go to MP4Downloader. An existing <className>.mp4 in DestDir counts as
        // already downloaded, and finishes at once.
        if (TsTopUrl.endsWith(".mp4")) {
            // The finished MP4 is expected at DestDir/<className>.mp4.
            String dirpath = DestDir.getAbsolutePath();
            File mp4 = new File(dirpath + "/" + className + ".mp4");
            if (mp4.exists()) {
                DebugUtil.i(TraceTAG, "mp4文件已下载" + TsTopUrl);
                currStatus = FINISH;
                if (zYTsDownloadListener != null) {
                    zYTsDownloadListener.handleStatus(TsTopUrl, FINISH);
                }
                return;
            }
            DebugUtil.i(TraceTAG, "开始下载mp4文件" + TsTopUrl);

            // Any exception from MP4Downloader is only printed; the status stays DOWNLOAD.
            try {
                MP4Downloader.getInstance().start(TsTopUrl, dirpath, className, downloadListener);
            }catch (Exception e){
                e.printStackTrace();
            }
            return;
        }

        // Everything below runs on the single-thread pool, off the caller's thread.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                DebugUtil.i("TAG", "开始下载 " + TsTopUrl);
                // Segments an earlier start still has queued are dropped, and the one in progress is
                // waited for, so this run alone reads hash.video and queues each segment once.
                myThreadPool.getQueue().clear();
                try {
                    // The empty task can only run once the single worker of myThreadPool is free,
                    // so get() blocks until the running segment ends.
                    myThreadPool.submit(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String pathName = DestDir.getAbsolutePath();
                downloadFileString = ";";
                count = 0;
                // An existing hash.video means a plan was already built, so only the segments
                // still listed in it are downloaded.
                File temp = new File(pathName + "/hash.video");
                if (temp.exists()) {
                    DebugUtil.i(TraceTAG,"存在hash文件"+TsTopUrl);
                    downloadFileString = ZYFileUtils.ReadTxtFile(pathName + "/hash.video");
                }
                xiazaicount = 0;

                // Length above 1 separates real file content from the ";" default; e.g.
                // "3;a/output0.ts,u0.ts;" splits into "3" and "a/output0.ts,u0.ts".
                if (downloadFileString.length() > 1) {
                    downloaderHashMap.clear();
                    String[] urls = downloadFileString.split(";");
                    for (int i = 0; i < urls.length; i++) {
                        // Pieces holding only a newline are skipped.
                        if (urls[i].equals("\n")) continue;
                        if (i == 0) {

                            try {
                                // A first field that is not a number means hash.video is unusable:
                                // it is deleted and start() queues a fresh run behind this one,
                                // which then builds a new plan.
                                count = Integer.valueOf(urls[0]);
                            } catch (Exception ex) {
                                new File(pathName + "/hash.video").delete();
                                start();
                                return;
                            }
                        }
                        else {
                            String value = urls[i];
                            if (value.length() > 0) {
                                String[] d = value.trim().split(",");
                                // Only entries with exactly one comma are taken; a repeated remote
                                // path keeps its first local name.
                                if (d.length == 2 && !downloaderHashMap.containsKey(d[0].trim())) {
                                    downloaderHashMap.put(d[0].trim(), d[1].trim());
                                }
                            }
                        }
                    }
                    // Each finished segment was removed from hash.video, so e.g. count 10 with 4
                    // entries left gives xiazaicount 6.
                    xiazaicount = count - downloaderHashMap.size();
                } else {
                    // No plan yet: output1.m3u8 is fetched unless a non-empty copy is already on
                    // disk.
                    File mm1 = new File(pathName + "/output1.m3u8");
                    if (!mm1.exists() || mm1.length() == 0) {

                        //先删除所有文件
                        ZYFileUtils.DeleteSubFile(new File(pathName));
                        //判断如果是设置缓存不是全下载下来的则加上low.m3u8
                        int downDis;
                        // A per-server download definition of 0 falls back to the global video
                        // definition; the same choice is repeated below.
                        if (TGConfig.getDownVideoDefinitionValue(serverId) == 0){
                            downDis = TGConfig.getVideoDefinitionValue();
                        }else{
                            downDis = TGConfig.getDownVideoDefinitionValue(serverId);
                        }
                        // Definitions 2 and 3 fetch downloadDomain + TsTopUrl itself; any other
                        // value fetches "/low.m3u8" under it; both get the app, ukey and timestamp
                        // query.
                        String url = MessageFormat.format("{0}?app=android&ukey={1}{2}",
                            downDis == 2 || downDis == 3 ?downloadDomain + TsTopUrl : (downloadDomain + TsTopUrl + "/low.m3u8"),
                            TGConfig.getUserTableId(), System.currentTimeMillis());
                        DebugUtil.i(TraceTAG, "output1.m3u8的url " + url);
                        IsOk = false;
                        // Retries without limit, sleeping two seconds after each failed try, until
                        // a fetch succeeds or the status leaves DOWNLOAD.
                        while (!IsOk) {
                            // Stops retrying once paused, cancelled or waiting; waits between tries.
                            if (currStatus == WAIT || currStatus == PAUSE || currStatus == PADDING) return;
                            if (!GetDownloadFile(pathName, url, "output1.m3u8", "")) {
                                SystemClock.sleep(2000);
                            }
                        }
                        downloadFileString = ";";

                        //如果缓存设置为全下载则保存远程路径
                        if (downDis == 2 || downDis == 3) {
                            // For definitions 2 and 3 each "outputN.ts" is prefixed with
                            // TsTopUrl's directory, e.g. TsTopUrl "a/b/index.m3u8" turns
                            // "output3.ts" into "a/b/output3.ts".
                            String m3u8Context = ZYFileUtils.ReadTxtFile(pathName + "/output1.m3u8");
                            Pattern p = Pattern.compile("output\\d+.ts");
                            Matcher m = p.matcher(m3u8Context);
                            while (m.find()) {
                                String downUrl = TsTopUrl.substring(0,TsTopUrl.lastIndexOf("/")) + File.separator + m.group();
                                m3u8Context = m3u8Context.replace(m.group(),downUrl);
                            }
                            ZYFileUtils.WriteEmptyTxtFile(m3u8Context, pathName + "/output1.m3u8");
                        }
                    }

                    //判断二级文件是否下载成功
                    String mm = ZYFileUtils.ReadTxtFile(pathName + "/output1.m3u8");

                    // An empty second-level playlist means its download failed, so the folder is
                    // wiped and the download turns to pause.
                    if (mm.length() == 0) {
                        ZYFileUtils.DeleteSubFile(new File(pathName));
                        if (currStatus == DOWNLOAD) failToPause();
                        return;
                    }

                    //要判断文件是否下载完整
                    if (!mm.contains("EXT-X-ENDLIST")) {
                        // EXT-X-ENDLIST is the HLS tag that closes a complete playlist; without it
                        // the playlist is treated as incomplete, so the folder is wiped and the
                        // download pauses.
                        ZYFileUtils.DeleteSubFile(new File(pathName));
                        if (currStatus == DOWNLOAD) failToPause();
                        return;
                    }

                    // mm is non-empty here, as the empty case returned above.
                    if (mm.length() > 0) {
                        DebugUtil.i(TraceTAG,"创建hash文件");
                         //下载key文件
                        Pattern p = Pattern.compile("(?<=\").*?.key(?=\")");
                        Matcher match = p.matcher(mm);
                        if (match.find()) {
                            DebugUtil.i(TraceTAG,"找到key文件");
                            String filepath = TGConfig.getinnerStorage();
                            // A new random name is used each time a plan is built, and the
                            // playlist is pointed at it below.
                            String keyName = UUID.randomUUID().toString() + ".key";
                            File keyfile = new File(filepath + "/" + keyName);

                            DebugUtil.i(TraceTAG,filepath + "/" + keyName);
                            if (!keyfile.exists()) {
                                String downloadkeyurl = "";
                                // A value starting with the configured protocol is used as is;
                                // otherwise one leading "/" is dropped and downloadDomain is
                                // prefixed, e.g. "/k/a.key" becomes downloadDomain + "k/a.key".
                                if (match.group().startsWith(TGConfig.getSiteDownProtocolValue() + "://")) {
                                    downloadkeyurl = match.group();
                                } else{
                                    String newKey = match.group().startsWith("/") ? match.group().substring(1) : match.group();
                                        downloadkeyurl = downloadDomain + newKey;
                                }
                                DebugUtil.e(TraceTAG, "downloadkeyurl ====> " + downloadkeyurl);
                                // An empty key argument means hash.video and progress are not
                                // touched for this file; on failure the partial key is removed and
                                // the download pauses.
                                if (!GetDownloadFile(filepath, downloadkeyurl, keyName, "")) {
                                    keyfile.delete();
                                    if (currStatus == DOWNLOAD) failToPause();
                                    return;
                                }
                            }
                            // The playlist now points at the local key file instead of the remote
                            // one.
                            mm = mm.replace(match.group(), filepath + "/" + keyName);
                        }
                        int downDis;
                        //创建hash文件
                        if (TGConfig.getDownVideoDefinitionValue(serverId) == 0){
                            downDis = TGConfig.getVideoDefinitionValue();
                        }else{
                            downDis = TGConfig.getDownVideoDefinitionValue(serverId);
                        }
                        // Definitions 2 and 3 expect six digits, two UUIDs and then outputN.ts;
                        // other values expect one UUID and then outputN.ts.
                        Pattern p1 = downDis == 2 || downDis == 3 ?Pattern.compile("[0-9]{6}/[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}/[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}/output\\d+.ts"):Pattern.compile("[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}/output\\d+.ts");
                        Matcher m1 = p1.matcher(mm);

                        // Each match gets a new UUID name, e.g. two segments give
                        // ";p0,u0.ts;p1,u1.ts;", which the count prefix below turns into
                        // "2;p0,u0.ts;p1,u1.ts;".
                        while (m1.find()) {
                            count++;
                            uuid = UUID.randomUUID();
                            String newTsName = uuid.toString() + ".ts";
                            downloaderHashMap.put(m1.group(), newTsName);

                            mm = mm.replace(m1.group(), newTsName);
                            downloadFileString = downloadFileString + m1.group() + "," + newTsName + ";";
                        }
                        downloadFileString = count + downloadFileString;
                        // hash.video is written only once output.m3u8 exists, so a saved plan
                        // always has a local playlist; if writing it failed the whole run is
                        // queued again.
                        File outputFile = new File(pathName + "/output.m3u8");
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }

                        ZYFileUtils.WriteEmptyTxtFile(mm, pathName + "/output.m3u8");
                        if (new File(pathName + "/output.m3u8").exists()) {
                            ZYFileUtils.WriteEmptyTxtFile(downloadFileString, pathName + "/hash.video");
                            //初始化进度值
                            if (zYTsDownloadListener != null) {
                                // Initial progress with count 4 traced: 614400 done of 2457600.
                                zYTsDownloadListener.handleProcess(1200 * 512, count * 1200 * 512 , TsTopUrl);
                            }
                        } else {
                            start();
                            return;
                        }
                    }
                }
                // Only the first segment URL is logged.
                boolean logged = false;
                // Queues every remaining segment; the loop stops queuing as soon as the status
                // leaves DOWNLOAD.
                for (Object obj : downloaderHashMap.keySet()) {
                    final Object key = obj;
                    final Object keyfile = downloaderHashMap.get(key);
                    if (currStatus == WAIT || currStatus == PAUSE || currStatus == PADDING) return; // 中断
                    IsOk = false;

                    int downDis ;
                    if (TGConfig.getDownVideoDefinitionValue(serverId) == 0){
                        downDis = TGConfig.getVideoDefinitionValue();
                    }else{
                        downDis = TGConfig.getDownVideoDefinitionValue(serverId);
                    }
                    // For definitions 2 and 3 the key already holds the full path under
                    // downloadDomain; otherwise it is appended after TsTopUrl and a separator.
                    final String finalUrl = downDis == 2 || downDis == 3? downloadDomain + key: downloadDomain
                            + TsTopUrl + File.separator + key;

                    // 只打印第一个地址
                    if (!logged) {
                        Log.e("TAG","最终的url : " + finalUrl);
                        logged = true;
                    }
                    if (myThreadPool == null) return;
                    myThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // A download stopped by a status check also returns false, but then
                            // the status is no longer DOWNLOAD, so no second pause event is sent.
                            if (!GetDownloadFile(pathName, finalUrl, String.valueOf(keyfile), String.valueOf(key))
                                    && currStatus == DOWNLOAD) {
                                failToPause();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Fetches url into dirPath/fileName and returns whether it succeeded; a non-empty key marks a
     * segment, whose success also updates hash.video, progress and, at the last segment, FINISH.
     */
    private boolean GetDownloadFile(String dirPath, String url, String fileName, String key) {
        if (currStatus == WAIT || currStatus == PAUSE || currStatus == PADDING) return false; // 中断
        OutputStream output = null;
        InputStream input = null;
        HttpURLConnection connection = null;
        try {
            // Key URLs are fetched unchanged; every other URL gets the app, ukey and timestamp
            // query.
            if (url.endsWith(".key")) {
                URL myFileUrl = new URL(url);
                connection = (HttpURLConnection) myFileUrl.openConnection();
            } else {
                URL myFileUrl = new URL(MessageFormat.format("{0}?app=android&ukey={1}{2}", url, TGConfig.getUserTableId(), System.currentTimeMillis()));
                connection = (HttpURLConnection) myFileUrl.openConnection();
            }
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-type", "text/html");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestProperty("contentType", "utf-8");
            // File.mkdir creates only the last directory level.
            File f = new File(dirPath);
            if (!f.exists()) {
                DebugUtil.i(TraceTAG,dirPath + "文件夹不存在");
                f.mkdir();
            }

            // The old copy is deleted before connecting, so a failed fetch leaves no earlier file
            // under that name.
            File f1 = new File(dirPath + "/" + fileName);
            if (f1.exists()) {
                f1.delete();
            }
            input = connection.getInputStream();
            f1.createNewFile();

            output = new FileOutputStream(f1);
            byte[] buffer = new byte[4096];

            int n = -1;
            while ((n = input.read(buffer)) != -1) {
                // Checked once per 4096-byte read; stopping leaves a partial file, and the finally
                // block still closes the streams.
                if (currStatus == WAIT || currStatus == PAUSE || currStatus == PADDING) return false; // 中断

                output.write(buffer, 0, n);
            }

            output.flush();
            output.close();
            IsOk = true;
            if (!TextUtils.isEmpty(key)) {
                // E.g. key "a/output0.ts" with fileName "u0.ts" removes "a/output0.ts,u0.ts;", so
                // the rewritten hash.video lists only unfinished segments while keeping the count.
                downloadFileString = downloadFileString.replace(key + "," + fileName + ";", "");
                ZYFileUtils.WriteEmptyTxtFile(downloadFileString, dirPath + "/hash.video");
                xiazaicount++;

                //更新进度
                if (zYTsDownloadListener != null) {

                    // Progress uses the same scale for done and total, e.g. 3 of 10 segments gives
                    // 1536000 of 5120000.
                    zYTsDownloadListener.handleProcess( xiazaicount * 500 * 1024,count * 500 * 1024, TsTopUrl);
                }

                // After cancel() the status is WAIT, so a segment that finishes then does not
                // raise FINISH.
                if (currStatus!= WAIT){
                    if (xiazaicount >= count) {
                        currStatus = FINISH;
                        if (zYTsDownloadListener != null) {
                            zYTsDownloadListener.handleStatus(TsTopUrl, FINISH);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // Any exception, including a failed connection or a bad URL, makes the method return
            // false.
            IsOk = false;
            DebugUtil.e("TAG", "下载失败  ： " + ex.getLocalizedMessage());
        }
        finally {
            try {
                if (output != null) {
                    output.close();
                }
            }
            catch (IOException ex) {
            }
            try {
                if (input != null) {
                    input.close();
                }
            }
            catch (IOException ex) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return IsOk;
    }

    // 失败时转为暂停；再点一次即从hash文件继续下载
    private void failToPause() {
        // Also called from segment worker threads, so the listener may receive this on a
        // background thread.
        currStatus = PAUSE;
        if (zYTsDownloadListener != null) {
            zYTsDownloadListener.handleStatus(TsTopUrl, currStatus);
        }
    }

    protected List<String> getBasUrl(String sourceurl) {
        List<String> rlist = new ArrayList<String>();
        String headUrl = "";
        String topUrl = "";
        String weburl = sourceurl;
        int pos = sourceurl.indexOf("://");
        if (pos != -1) {
            headUrl = sourceurl.substring(0, pos + 3);
            weburl = sourceurl.substring(pos + 3);
        }
        pos = weburl.indexOf("/");
        if (pos != -1) {
            topUrl = headUrl + weburl.substring(0, pos + 1);
            headUrl = weburl.substring(pos + 1);
            rlist.add(topUrl);
            rlist.add(headUrl);
        }
        return rlist;
    }

    public void resume() {
        // Only changes the status and notifies; downloading itself resumes through start(), which
        // reads hash.video.
        currStatus = DOWNLOAD;
        if (zYTsDownloadListener != null) {
            zYTsDownloadListener.handleStatus(TsTopUrl, currStatus);
        }
    }

    public void cancel() {
        // The listener is cleared first, so nothing is reported after cancelling; WAIT then stops
        // the loops at their next check.
        zYTsDownloadListener = null;
        currStatus = WAIT;
        MP4Downloader.getInstance().pause(TsTopUrl, DestDir.getAbsolutePath(), className);
    }

    /**
     * Each hook only calls the superclass, so this pool behaves as a plain ThreadPoolExecutor.
     */
    private class MyThreadPool extends ThreadPoolExecutor {
        /*
         * 1.0 corePoolSize：核心线程池的数量
         * 2.0 maximumPoolSize：线程池中最大线程数
         * 3.0 keepAliveTime：空闲线程存活时间
         * 4.0 unit：空闲线程存活时间单位
         * 5.0 workQueue：任务队列，被提交但等待执行的任务
         */
        private MyThreadPool( int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit,  workQueue);
        }

        // 任务执行之前
        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        // 任务执行之后
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
        }

        @Override
        protected void terminated() {
            super.terminated();
        }


    }
}
