/*
 * Sends the two condition-tree requests. Each packs the user auth key, the user table id and the
 * app id into JSON, plus ExamId for categories. It names the server action in appDataKey and adds
 * a fixed sign and the current time. Both methods call the same getDaYiExamListByTree endpoint
 * method, so the action differs only by its appDataKey. The request runs on an io thread, and the
 * callback is delivered through TGSubscriber on the main thread.
 */
package com.welmevia.androidapp.condition;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConditionModel implements ConditionContract.IConditionModel {
    @Override
    public void onGetDaYiExamListByTree(TGOnHttpCallBack<HttpResponse<List<ConditionInfo>>> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        // Serializes the collected parameters into the JSON string sent as one argument.
        String json = parameters.getJson(parameters);
        String appDataKey = "Users.GetDaYiExamListByTree";
        String sign = "3";
        // The send time is in epoch milliseconds, taken at the moment of the call.
        long time = System.currentTimeMillis();
        // Builds a new Retrofit-backed service for each request against TGConsts.API_URL.
        TGAPIService endpoints = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn moves the network call off the main thread. observeOn brings results back to
        // the main thread so the view can update widgets.
        endpoints.getDaYiExamListByTree(appDataKey, sign, json, time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber(callBack));
    }

    @Override
    public void onGetDaYiWenTiLeiXingListByTree(int examId, TGOnHttpCallBack<HttpResponse<List<ConditionInfo>>> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        // examId is 0 when ConditionActivity was started without that extra.
        parameters.add("ExamId", examId);
        String json = parameters.getJson(parameters);
        // This key alone selects the category action, since the endpoint method below is the same
        // one the course request uses.
        String appDataKey = "Users.GetDaYiWenTiLeiXingListByTree";
        String sign = "3";
        long time = System.currentTimeMillis();
        TGAPIService endpoints = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        endpoints.getDaYiExamListByTree(appDataKey, sign, json, time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber(callBack));
    }
}
