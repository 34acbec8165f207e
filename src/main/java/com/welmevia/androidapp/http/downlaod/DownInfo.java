/*
 * Mutable state for one HttpDownManager download. Because equals is not overridden, it is the
 * calls map key by identity. The setters for readLength, countLength and state are
 * package-private, so only the manager in this package changes them.
 */
package com.welmevia.androidapp.http.downlaod;

import com.welmevia.androidapp.http.downlaod.DownLoadListener.HttpProgressOnNextListener;

/**
 * 一个可暂停、续传的下载（升级安装包）：地址、保存位置、已下载和总长度、状态。
 */
public class DownInfo {

    private String url;
    private String savePath;
    private long readLength;
    private long countLength;
    /**
     * volatile because the network thread, the main thread and callers of pause or stopDown all
     * read and write it.
     */
    private volatile DownState state;
    private HttpProgressOnNextListener<DownInfo> listener;

    public DownInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getReadLength() {
        return readLength;
    }

    void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getCountLength() {
        return countLength;
    }

    void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public DownState getState() {
        return state;
    }

    void setState(DownState state) {
        this.state = state;
    }

    public HttpProgressOnNextListener<DownInfo> getListener() {
        return listener;
    }

    public void setListener(HttpProgressOnNextListener<DownInfo> listener) {
        this.listener = listener;
    }
}
