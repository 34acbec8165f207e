/*
 * Callbacks from PdfDownManager. onNext and onComplete both receive the same PdfInfo, with onNext
 * first.
 */
package com.welmevia.androidapp.http.PdfDownload;

/**
 * 文件下载的回调，全部在主线程上调用。onComplete 收到的是所下载的 PdfInfo。
 */
public interface HttpPdfOnNextListener {

    void onStart();

    void onNext(Object o);

    void onComplete(Object pdfInfo);

    void onError(Throwable e);

    void updateProgress(long readLength, long countLength);
}
