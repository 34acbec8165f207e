/*
 * Generic callback through which a request reports either its typed result or an error text.
 */
package com.welmevia.androidapp.base;

/**
 * 请求结果：成功带回结果，失败带回说明。
 */
public interface RequestOkListener<T> {

    void onSus(T t);

    void onFail(String errorMsg);
}
