/*
 * Holder passed to PdfDownManager.startDown: getUrl builds the request from downUrl and yuMing,
 * save writes to savePath through a .tmp file, and listener receives the callbacks. The same
 * object comes back in onNext and onComplete.
 */
package com.welmevia.androidapp.http.PdfDownload;

/**
 * 一个要下载的文件（讲义、试卷 PDF）：id 由调用方决定，downUrl 可以是完整地址，也可以是相对 yuMing 的路径。
 */
public class PdfInfo {

    private String id;
    private String downUrl;
    private String savePath;
    private String yuMing;
    /**
     * May be null, in which case the download runs without callbacks.
     */
    private HttpPdfOnNextListener listener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getYuMing() {
        return yuMing;
    }

    /**
     * 相对地址所用的域名；不设时用 TGConsts.PDFBASE_URL。
     */
    public void setYuMing(String yuMing) {
        this.yuMing = yuMing;
    }

    public HttpPdfOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpPdfOnNextListener listener) {
        this.listener = listener;
    }
}
