/*
 * Sends the stored user auth key, user table id and app id as JSON to the Users.GetBanZhuRen
 * method and returns the answer, wrapped in HttpResponse, to the caller's callback. The user
 * fields are read from TGConfig at call time, not passed in, so the answer reflects whoever is
 * stored as logged in when the call is made.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TeacherInfo;
import com.welmevia.androidapp.contract.TGClassAdviserContract;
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
 * Loads the logged-in user's class adviser (班主任).
 */
public class TGClassAdviserModel implements TGClassAdviserContract.IClassAdviserModel {
    @Override
    public void getClassAdviser(TGOnHttpCallBack<HttpResponse<TeacherInfo>> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The fourth argument is the current time in milliseconds, so each call carries a fresh
        // timestamp; the request runs on the IO scheduler and the callback fires on the main
        // thread.
        service.getTeacherData("Users.GetBanZhuRen", "3", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<TeacherInfo>>(onHttpCallBack));
    }
}
