/*
 * Handles the user's orders with three requests that share two helpers: one builds the common user
 * fields and the other builds the API service. Each method starts from a fresh parameter set, adds
 * any request-specific field, sends it as JSON on the IO scheduler, and delivers the result to its
 * callback on the main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.DingDanInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.contract.TGDingDanContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.wxapi.MiniInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's orders: list, cancel, and the mini program used to pay.
 */
public class TGDingDanModel implements TGDingDanContract.IDingDanModel {

    /**
     * Returns a new object on every call, so the OrderId added by cancelOrder never carries over
     * into a later list or mini-program request.
     */
    private TGHttpParameters userParameters() {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        return parameters;
    }

    /**
     * Builds a new Retrofit service each time it is called; no instance is kept between requests.
     */
    private TGAPIService gateway() {
        return TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
    }

    @Override
    public void getDingDanListData(TGOnHttpCallBack<DingDanInfo> onHttpCallBack) {
        TGHttpParameters parameters = userParameters();
        gateway().getDingDanlist("Users.GetDingDanList", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<DingDanInfo>(onHttpCallBack));
    }

    @Override
    public void cancelOrder(String orderId, TGOnHttpCallBack<BaseResult> onHttpCallBack) {
        TGHttpParameters parameters = userParameters();
        parameters.add("OrderId", orderId);
        // The cancel answer is parsed as a plain BaseResult through the generic getBaseRequset
        // call rather than through an order-specific type.
        gateway().getBaseRequset("Users.CancelDingDan", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<BaseResult>(onHttpCallBack));
    }

    @Override
    public void loadMiniData(TGOnHttpCallBack<HttpResponse<MiniInfo>> onHttpCallBack) {
        TGHttpParameters parameters = userParameters();
        // Unlike the other two requests, this one passes "3" as the second argument, and its
        // answer is wrapped in HttpResponse around MiniInfo.
        gateway().loadMiniData("NewApp.GetMiniInfo", "3", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<MiniInfo>>(onHttpCallBack));
    }
}
