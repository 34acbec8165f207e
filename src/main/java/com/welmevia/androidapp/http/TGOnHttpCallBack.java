/*
 * Callback receiving either an error message or a typed result.
 */
package com.welmevia.androidapp.http;

public interface TGOnHttpCallBack<T> {
    /**
     * 访问失败
     *
     * @param errorMessage
     */
    void onFaild(String errorMessage);

    /**
     * 访问成功
     */
    void onSuccessful(T result);

}
