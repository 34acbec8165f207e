/*
 * Callbacks a presenter uses to drive its page: the progress dialog, messages and a forced logout.
 */
package com.welmevia.androidapp.base;

/**
 * MVP 页面的公共回调：等待框、提示、登录失效。
 */
public interface IBaseView {

    void showProgress();

    void hideProgress();

    void showInfo(String msg);

    void exitLogin(String msg);
}
