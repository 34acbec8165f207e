/*
 * Start-up requests for the main screen, each handing its answer to a callback on the Android main
 * thread. Gateway calls go through gateway(), which names the server method as a string plus a
 * version, "1" or "3". The activity calls use TGRequest's typed API instead. The agreement and
 * free-play calls read the auth key and user table id from TGConfig at call time, so they carry
 * whatever session is current. The version "3" calls also pass the current time as an extra
 * argument. Nothing is kept between calls.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.ActivitiesResult;
import com.welmevia.androidapp.been.FreePlayInfo;
import com.welmevia.androidapp.been.HaveXieYiInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LanMuData;
import com.welmevia.androidapp.been.ScrollBarInfo;
import com.welmevia.androidapp.been.VersionBeen;
import com.welmevia.androidapp.contract.TGMianActivityContract;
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

/**
 * Requests made when the main shell starts: directories, version check, activity pop-up and its
 * counter, agreement state, free-play count and the scrolling hint.
 */
public class TGMianActivityModel implements TGMianActivityContract.IMianActivityModel {

    /**
     * No proxy is cached, so each request builds its own from TGConsts.API_URL.
     */
    private TGAPIService gateway() {
        return TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
    }

    @Override
    public void getDrawerLeftData(TGOnHttpCallBack<LanMuData> onHttpCallBack) {
        // Directory data sends no body, only the gateway method name and version.
        gateway().getLanMu("NewApp.GetLanMu", "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<LanMuData>(onHttpCallBack));
    }

    /**
     * Same request as the settings screen's upgrade check.
     */
    @Override
    public void getVersions(String edition, TGOnHttpCallBack<VersionBeen> onHttpCallBack) {
        // Channel is fixed to "self", and the millisecond timestamp makes each version check a
        // distinct request body.
        TGHttpParameters params = new TGHttpParameters();
        params.add("Edition", edition);
        params.add("Channel", "self");
        params.add("TimeStamp", System.currentTimeMillis());
        String json = params.getJson(params);
        // This call runs on a new thread per call, unlike the other gateway() calls in this class,
        // which use the io pool.
        gateway().getVersion("Android.Users.AppEdition", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<VersionBeen>(onHttpCallBack));
    }

    @Override
    public void getActivities(String edition, TGOnHttpCallBack<ActivitiesResult> onHttpCallBack) {
        // The edition string goes straight to the typed endpoint, with no JSON wrapping or app id.
        TGRequest.getInstance().getTgApi().getActivities(edition)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ActivitiesResult>(onHttpCallBack));
    }

    @Override
    public void addActiveCount(int activeId, int activityType, TGOnHttpCallBack<ActivitiesResult> onHttpCallBack) {
        // Both ids are passed unchanged, and the answer type is the same ActivitiesResult as the
        // activity list.
        TGRequest.getInstance().getTgApi().addActiveCount(activeId, activityType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ActivitiesResult>(onHttpCallBack));
    }

    @Override
    public void getHaveXieYi(TGOnHttpCallBack<HttpResponse<HaveXieYiInfo>> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // Session values are read from TGConfig now, not when the model is made, so a login after
        // construction is picked up.
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        // Version "3" calls take the timestamp as a separate argument next to the JSON body.
        gateway().getHaveXieYi("Users.GetIsQianDingXieYi", "3", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<HaveXieYiInfo>>(onHttpCallBack));
    }

    @Override
    public void getFreePlayCount(int freePlayCount, TGOnHttpCallBack<HttpResponse<FreePlayInfo>> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        // The caller's free-play count goes into the body beside the session fields and app id.
        parameters.add("FreePlayCount", freePlayCount);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        gateway().getFreePlayCount("Users.GetFreePlayCount", "3", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<FreePlayInfo>>(onHttpCallBack));
    }

    @Override
    public void getScrollBarPeiZhi(TGOnHttpCallBack<HttpResponse<ScrollBarInfo>> onHttpCallBack) {
        // No body is sent, only the method name, version "3" and the timestamp.
        gateway().getScrollBarPeiZhi("NewApp.GetScrollBarPeiZhi", "3", System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<ScrollBarInfo>>(onHttpCallBack));
    }
}
