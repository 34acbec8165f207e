/*
 * Subclasses must handle the result, start, completion and progress; onError, onPuase and onStop
 * do nothing unless overridden.
 */
package com.welmevia.androidapp.http.downlaod.DownLoadListener;

/**
 * 带进度的下载回调，全部在主线程上调用。完成时先 onNext(结果) 再 onComplete()。
 */
public abstract class HttpProgressOnNextListener<T> {

    public abstract void onNext(T t);

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);

    public void onError(Throwable e) {
    }

    /**
     * 暂停
     */
    public void onPuase() {
    }

    /**
     * 停止（取消）
     */
    public void onStop() {
    }
}
