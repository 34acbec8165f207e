/*
 * Loads the question-bank home data: banners, a pop-up, the special items, the app configuration
 * and the module grid for one exam directory. Banners, pop-up and special items use TGRequest's
 * typed API with plain arguments. The configuration and module grid build a JSON body with
 * TGHttpParameters and call a version "3" gateway method through a new TGAPIService proxy. Session
 * values come from TGConfig at call time. Every request runs on a new thread, and each answer
 * reaches its callback on the Android main thread. The class holds only the banner tag constant.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.AppBannerDataResult;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.been.TiKuMoKuaiPeiZhiBean;
import com.welmevia.androidapp.contract.TGQuestionsFragmentContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Question-bank home requests.
 */
public class TGQuestionsFragmentModel implements TGQuestionsFragmentContract.IQuestionsFragmentModel {

    /**
     * Banner tag of the question-bank page.
     */
    private static final String TIKU_BANNER_TAG = "tiku";

    /**
     * The question-bank banners of the app, for every directory (DirectoryId 0).
     */
    @Override
    public void getAdvertisingData(TGOnHttpCallBack<AppBannerDataResult> onHttpCallBack) {
        // App id, directory 0 and tag are positional arguments, passed in that order.
        TGRequest.getInstance().getTgApi().getAppBannerData(TGConsts.APP_ID, 0, TIKU_BANNER_TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AppBannerDataResult>(onHttpCallBack));
    }

    @Override
    public void getPopUpData(TGOnHttpCallBack<AppBannerDataResult> onHttpCallBack) {
        // Uses the same app id and directory 0 as the banner call, but sends no tag.
        TGRequest.getInstance().getTgApi().getPopUpData(TGConsts.APP_ID, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AppBannerDataResult>(onHttpCallBack));
    }

    /**
     * The presenter passes (exam directory id, user id).
     */
    @Override
    public void getSpecialItemData(int examId, int userId, TGOnHttpCallBack<ThreeBean> onHttpCallBack) {
        // The current time goes as a third argument after the two ids.
        TGRequest.getInstance().getTgApi().getSpecialData(examId, userId, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ThreeBean>(onHttpCallBack));
    }

    /**
     * Same request as the launcher's app configuration.
     */
    @Override
    public void getAppConfig(TGOnHttpCallBack<HttpResponse<AppConfig>> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // The same auth key is sent twice, once as UserAuthKey and once as AuthKey.
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("AuthKey", TGConfig.getUserAuthKey());
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        // This gateway call is version "3" with no separate timestamp argument, unlike the
        // module-grid call below.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getAppPeiZhi("NewApp.GetAppPeiZhi", "3", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<HttpResponse<AppConfig>>(onHttpCallBack));
    }

    /**
     * The module grid offered for one exam directory.
     */
    @Override
    public void getTiKuMoKuaiPeiZhi(int examId, TGOnHttpCallBack<HttpResponse<List<TiKuMoKuaiPeiZhiBean>>> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        // The exam directory id joins the session fields, and the timestamp is passed beside the
        // JSON body.
        parameters.add("ExamId", examId);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getTiKuMoKuaiPeiZhi("NewApp.GetTiKuMoKuaiPeiZhi", "3", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<HttpResponse<List<TiKuMoKuaiPeiZhiBean>>>(onHttpCallBack));
    }
}
