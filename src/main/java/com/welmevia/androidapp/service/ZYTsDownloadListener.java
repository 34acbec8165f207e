package com.welmevia.androidapp.service;

/**
 * 视频下载监听：ZYTsDownloader 把下载状态、取消和进度告诉下载服务。
 * url 是下载器创建时给的 TsTopUrl，下载服务用它找到对应的课程。
 */
public interface ZYTsDownloadListener {

    /**
     * 下载状态变化，status 为 ZYTsDownloader 的 WAIT/DOWNLOAD/PAUSE/FINISH/PADDING 之一。
     */
    void handleStatus(String url, int status);

    /**
     * 下载被取消
     */
    void handleCancel(String url);

    /**
     * 下载进度，downsize 为已下载的字节数，totalsize 为总字节数
     */
    void handleProcess(long downsize, long totalsize, String url);
}
