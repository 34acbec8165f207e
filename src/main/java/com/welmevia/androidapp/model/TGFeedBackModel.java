/*
 * Posts the phone number, the stored user table id, the feedback type, the text and the app id as
 * JSON to Users.AddFeedBack. The result is a BaseResult, delivered to the callback on the main
 * thread; the free-class screen sends feedback through this same method.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.contract.TGFeedBackContract;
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
 * Posts one piece of user feedback.
 */
public class TGFeedBackModel implements TGFeedBackContract.IFeedBackModel {
    @Override
    public void sendYiJian(String userTel, String typeId, String content, TGOnHttpCallBack<BaseResult> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserTel", userTel);
        // The user table id comes from TGConfig and is sent as an empty string when it is null, so
        // the field is always present.
        parameters.add("UserTableId", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
        // typeId is passed as a string exactly as the caller gives it.
        parameters.add("TypeId", typeId);
        parameters.add("Content", content);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.sendFeedBackResult("Users.AddFeedBack", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<BaseResult>(onHttpCallBack));
    }
}
