/*
 * Loads launch-time configuration in three ways. One call goes through TGRequest's API object with
 * no parameters. The other two build a payload from the user's auth key, sent as both UserAuthKey
 * and AuthKey, plus the app id, and post it to API_URL under different action strings. Every
 * request is subscribed on a new thread and observed on the Android main thread by a TGSubscriber
 * built around the caller's callback. The class holds no fields, so the methods may be called in
 * any order.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TgConfigBean;
import com.welmevia.androidapp.contract.LauncherContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LauncherModel implements LauncherContract.ILauncherModel {

    @Override
    public void getConfig(TGOnHttpCallBack<TgConfigBean> onHttpCallBack) {

        // Sends nothing from TGConfig or TGConsts, unlike the two methods below, which build their
        // own payload and service proxy.
        TGRequest.getInstance().getTgApi().getConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TgConfigBean>(onHttpCallBack));
    }

    @Override
    public void getAppConfig(TGOnHttpCallBack<HttpResponse<AppConfig>> onHttpCallBack) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("AuthKey", TGConfig.getUserAuthKey());
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGAPIService t = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // Passes the fixed value "3" where the other calls in this class pass "1", and the
        // callback receives the result wrapped in HttpResponse rather than as a bare AppConfig.
        t.getAppPeiZhi("NewApp.GetAppPeiZhi", "3", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<HttpResponse<AppConfig>>(onHttpCallBack));
    }

    @Override
    public void getAppLiveClassPeiZhi(TGOnHttpCallBack<AppConfig> onHttpCallBack) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("AuthKey", TGConfig.getUserAuthKey());
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGAPIService t = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // Builds exactly the same payload as getAppConfig; only the action string, the "1" and the
        // callback type, which gets AppConfig directly, differ.
        t.getAppLiveClassPeiZhi("NewApp.GetAppLiveClassPeiZhi", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AppConfig>(onHttpCallBack));
    }
}
