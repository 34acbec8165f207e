/*
 * Declares the MVP contract for startup configuration: the presenter's three argument-free calls
 * map one-to-one to model calls that take only a callback, and the view has showConfig for a
 * TgConfigBean plus progress and onError.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TgConfigBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class LauncherContract {

    public interface ILauncherPresenter {
        void getConfig();

        void getAppConfig();

        void getAppLiveClassPeiZhi();
    }

    public interface ILauncherModel {
        void getConfig(TGOnHttpCallBack<TgConfigBean> onHttpCallBack);

        /**
         * getAppConfig's callback wraps AppConfig in HttpResponse, while getAppLiveClassPeiZhi's
         * delivers AppConfig directly; the view declares no method taking AppConfig.
         */
        void getAppConfig(TGOnHttpCallBack<HttpResponse<AppConfig>> onHttpCallBack);

        void getAppLiveClassPeiZhi(TGOnHttpCallBack<AppConfig> tgOnHttpCallBack);

    }

    public interface ILauncherView {
        void showProgress();

        void hideProgress();

        void onError(String msg);

        void showConfig(TgConfigBean configBean);
    }
}
