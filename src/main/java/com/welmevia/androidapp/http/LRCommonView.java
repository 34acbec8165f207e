/*
 * Callbacks a page implements for expired login, the progress indicator and messages.
 */
package com.welmevia.androidapp.http;

/**
 * 页面的公共回调：登录失效、等待框、提示。
 */
public interface LRCommonView {

    void exitLogin(String desc);

    void showProgress();

    void hideProgress();

    void showInfo(String desc);
}
