/*
 * Loads the live-class screen with two JSON requests, each sent to a fresh Retrofit service on the
 * IO scheduler and answered on the main thread. One request fetches the class detail with its
 * current lessons, and the other fetches one page of its replays.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.LiveClassDetailBean;
import com.welmevia.androidapp.been.LuBoAndHuiFangListBean;
import com.welmevia.androidapp.contract.TGLiveClassDetailContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A live class: its lessons now on, and its replay list.
 */
public class TGLiveClassDetailModel implements TGLiveClassDetailContract.ILiveClassDetailModel {
    /**
     * The caller supplies the user id and auth key, so the key sent here can differ from the one
     * stored in TGConfig.
     */
    @Override
    public void getLivingData(String classroomId, String userId, String authKey, TGOnHttpCallBack<LiveClassDetailBean> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ClassId", classroomId);
        // The user id and auth key are sent unchanged, and a null value goes to getJson as it is.
        parameters.add("UserTableId", userId);
        parameters.add("UserAuthKey", authKey);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getLivingData("NewApp.GetLiveClassDetail", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<LiveClassDetailBean>(onHttpCallBack));
    }

    @Override
    public void getHuiFangData(String page, String pageSize, String classId, String userId, TGOnHttpCallBack<LuBoAndHuiFangListBean> onHttpCallBack) {
        // Page index and page size are strings, so their numeric form is up to the caller.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("PageIndex", page);
        parameters.add("PageSize", pageSize);
        parameters.add("ClassId", classId);
        parameters.add("UserTableId", userId);
        // Here the auth key is read from TGConfig while the user id still comes from the caller,
        // so the two can belong to different sessions if the stored login has changed.
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getHuiFangData("NewApp.GetLiveClassHuiFangList", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<LuBoAndHuiFangListBean>(onHttpCallBack));
    }
}
