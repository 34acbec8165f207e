/*
 * Loads startup settings from LauncherModel in three independent requests. getConfig hands its
 * bean to the view under a progress indicator. getAppConfig and getAppLiveClassPeiZhi show no
 * progress and store their results in shared static or singleton holders instead of the view, so
 * later screens read the values from there.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TgConfigBean;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.contract.LauncherContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.mine.examMode.ExamModelUtils;
import com.welmevia.androidapp.model.LauncherModel;
import com.welmevia.androidapp.utils.MarketReviewManager;

public class LauncherPresenter implements LauncherContract.ILauncherPresenter {
    private LauncherContract.ILauncherView view;
    private LauncherContract.ILauncherModel model;

    public LauncherPresenter(LauncherContract.ILauncherView view) {
        this.view = view;
        model = new LauncherModel();
    }

    @Override
    public void getConfig() {
        view.showProgress();
        model.getConfig(new TGOnHttpCallBack<TgConfigBean>() {
            @Override
            public void onSuccessful(TgConfigBean configBean) {
                view.hideProgress();
                view.showConfig(configBean);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError(message);
            }
        });
    }

    @Override
    public void getAppConfig() {
        model.getAppConfig(new TGOnHttpCallBack<HttpResponse<AppConfig>>() {
            @Override
            public void onSuccessful(HttpResponse<AppConfig> appConfigResult) {
                // The config is stored before the exam-mode check, so it is saved even when the
                // mode is left alone.
                TgConfigUtils.setConfig(appConfigResult.getData());
                // Only a mode value of 0 is replaced by the server's value; any non-zero value
                // already held by ExamModelUtils is kept.
                if (ExamModelUtils.getExamModelValue() == 0) {
                    ExamModelUtils.setExamModelValue(appConfigResult.getData().getAppTiKuKaoShiMode());
                }
            }

            @Override
            public void onFaild(String message) {
                view.onError(message);
            }
        });
    }

    @Override
    public void getAppLiveClassPeiZhi() {
        model.getAppLiveClassPeiZhi(new TGOnHttpCallBack<AppConfig>() {
            @Override
            public void onSuccessful(AppConfig appConfig) {
                // Both flags come from the same reply, so they are set together or not at all.
                MarketReviewManager.getSingleton().setAppHideLiveClass(appConfig.getAppHideLiveClass());
                MarketReviewManager.getSingleton().setAppHideExamPeiZhi(appConfig.getAppHideExam());
            }

            // Failures are ignored: the view is not told, and this call does not write to the
            // singleton.
            @Override
            public void onFaild(String message) {
            }
        });
    }
}
