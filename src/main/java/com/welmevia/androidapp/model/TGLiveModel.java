/*
 * Four live-room network calls, each returning at once and handing its answer to the caller's
 * callback on the Android main thread. Two of them build a JSON body with TGHttpParameters that
 * always includes the app id, then send it through a new TGAPIService proxy as a named gateway
 * method at version "1". The other two go through TGRequest's typed API with plain arguments. No
 * state is kept between calls, so they can run in any order or side by side.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.LeyuProbeConfig;
import com.welmevia.androidapp.been.MultipleRequest;
import com.welmevia.androidapp.been.MultipleResult;
import com.welmevia.androidapp.contract.TGLiveContract;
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
 * Live room requests: chat SDK config, a problem report, the viewer's phone and the live-room
 * figures.
 */
public class TGLiveModel implements TGLiveContract.ILiveModel {
    /**
     * Only the app id goes into the body, so the request carries nothing about the current user.
     */
    @Override
    public void getLeyuProbeConfig(TGOnHttpCallBack<LeyuProbeConfig> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        // A new proxy is built on each call. subscribeOn puts the request on the io scheduler
        // wherever it sits in the chain, and observeOn brings the answer to the main thread so the
        // callback can touch views.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getLeyuProbeConfig("NewApp.GetLeyuProbeConfig", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<LeyuProbeConfig>(onHttpCallBack));
    }

    @Override
    public void sendFeedBack(String account, int deviceType, int classId, String msg, TGOnHttpCallBack<BaseResult> onHttpCallBack) {
        // The body carries Account, DeviceType, ClassId, Content and AppId. account and msg go in
        // as given, with no null check here.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("Account", account);
        parameters.add("DeviceType", deviceType);
        parameters.add("ClassId", classId);
        parameters.add("Content", msg);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .sendFeedBackResult("Users.AddLiveFeedBack", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<BaseResult>(onHttpCallBack));
    }

    @Override
    public void sendUserPhone(MultipleRequest request, TGOnHttpCallBack<BaseResultNew> onHttpCallBack) {
        // The caller's request object goes straight to the typed endpoint. This call runs on a new
        // thread per call, not on the io pool used by the gateway calls above.
        TGRequest.getInstance().getTgApi().sendUserPhone(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResultNew>(onHttpCallBack));
    }

    @Override
    public void getgetLiveMultiple(TGOnHttpCallBack<MultipleResult> onHttpCallBack) {
        // No arguments are sent, so the endpoint alone decides which figures come back.
        TGRequest.getInstance().getTgApi().getLiveMultiple()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MultipleResult>(onHttpCallBack));
    }
}
