/*
 * Subscriber that forwards results to a TGOnHttpCallBack: each item goes to onSuccessful, and an
 * error is logged and turned by getMessage into a Chinese sentence for onFaild. onCompleted does
 * nothing, so a stream that completes without items never reaches the callback.
 */
package com.welmevia.androidapp.http;

import com.google.gson.JsonParseException;
import com.welmevia.androidapp.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 把请求结果交给 TGOnHttpCallBack：onNext → onSuccessful，onError → onFaild（可直接提示给用户的文字）。
 */
public class TGSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "TGSubscriber";
    private final TGOnHttpCallBack<T> callBack;

    public TGSubscriber(TGOnHttpCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        DebugUtil.e(TAG, String.valueOf(e));
        // With a null callBack, results and errors are just consumed.
        if (callBack != null) {
            callBack.onFaild(getMessage(e));
        }
    }

    @Override
    public void onNext(T t) {
        if (callBack != null) {
            callBack.onSuccessful(t);
        }
    }

    /**
     * 每一类失败都有一句提示，不会丢失失败。
     */
    static String getMessage(Throwable e) {
        // Chosen by exception type; for example, an HTTP 500 gives 服务器出错(500), and any type not
        // listed falls through to the generic message.
        if (e instanceof HttpException) {     // HTTP错误
            return "服务器出错(" + ((HttpException) e).code() + ")";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {   // 连接错误
            return "网络断开,请打开网络!";
        } else if (e instanceof SocketTimeoutException) {  // 连接超时
            return "网络连接超时!!";
        } else if (e instanceof JsonParseException) {  // 解析数据异常
            return "网络解析异常，请重试";
        }
        return "请求失败，请重试";
    }
}
