/*
 * Serves the free-class detail screen with three independent requests. The detail and the feedback
 * are JSON bodies sent through a fresh Retrofit service on the IO scheduler, while the advert uses
 * the shared TGRequest API on a new thread. Each answer reaches its callback on the main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.Advertisement;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.FreeClassDetailBean;
import com.welmevia.androidapp.contract.TGDianBoDetailContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Free on-demand class: its detail, a problem report about it, and the advert shown with it.
 */
public class TGDianBoDetailModel implements TGDianBoDetailContract.IDianBoDetailModel {

    /**
     * The presenter passes (class id, user table id, auth key).
     */
    @Override
    public void getDianBoDetailtData(String classId, String userTableId, String authKey, TGOnHttpCallBack<FreeClassDetailBean> onHttpCallBack) {
        // All four fields are sent as given, and a null class id, user id or key goes to getJson
        // unchanged.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ClassId", classId);
        parameters.add("UserTableId", userTableId);
        parameters.add("UserAuthKey", authKey);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getDianBoDetailData("NewApp.GetFreeClassDetail", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<FreeClassDetailBean>(onHttpCallBack));
    }

    /**
     * The presenter passes (user table id, feedback type, text); it goes to the same feedback
     * method as the feedback screen.
     */
    @Override
    public void sendFeedBack(String userTableId, int typeId, String content, TGOnHttpCallBack<BaseResult> onHttpCallBack) {
        // UserTel is always empty here, unlike the feedback screen where the caller supplies it;
        // only the user table id identifies the sender.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserTel", "");
        parameters.add("UserTableId", userTableId);
        // typeId is turned into a string so the field has the same type as the one sent by the
        // feedback screen, whose caller already passes a string.
        parameters.add("TypeId", String.valueOf(typeId));
        parameters.add("Content", content);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .sendFeedBackResult("Users.AddFeedBack", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<BaseResult>(onHttpCallBack));
    }

    /**
     * Takes no parameters and sends no user or app fields; the advert is the same for every
     * caller.
     */
    @Override
    public void getAdvertisement(TGOnHttpCallBack<Advertisement> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getAdvertisement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<Advertisement>(onHttpCallBack));
    }
}
