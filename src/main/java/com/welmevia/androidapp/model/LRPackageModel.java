/*
 * Fetches the package choices for a subject through two near-identical requests that differ only
 * in the action string and one extra AuthKey entry. Each call reads the user's auth key and table
 * id from TGConfig, adds the subject, a millisecond timestamp and the app id, and turns them into
 * one payload string. The payload goes out with the action string and a fixed "1" through a
 * TGAPIService proxy built for API_URL. The request is subscribed on the IO scheduler, and a
 * TGSubscriber around the caller's callback observes the result on the Android main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.LRChooseClass;
import com.welmevia.androidapp.contract.LRPackageContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRPackageModel implements LRPackageContract.ILRPackageModel {
    @Override
    public void getLRPackage(int subjectId, TGOnHttpCallBack<LRChooseClass> onHttpCallBack) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("SubjectId", subjectId);
        // The timestamp is taken at call time and added as decimal milliseconds in a string, so
        // two calls never send quite the same payload.
        parameters.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGAPIService t = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        t.getPackage("NewApp.GetChooseClass", "1", json).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new TGSubscriber<LRChooseClass>(onHttpCallBack));

    }



    @Override
    public void getLRPackageShiChang(int subjectId, TGOnHttpCallBack<LRChooseClass> onHttpCallBack) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("SubjectId", subjectId);
        // Same value as UserAuthKey under a second name; this entry is the only parameter that
        // getLRPackage does not send.
        parameters.add("AuthKey", TGConfig.getUserAuthKey());
        parameters.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGAPIService t = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        t.getPackageShiChang("NewApp.GetChooseClassShiChang", "1", json).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new TGSubscriber<LRChooseClass>(onHttpCallBack));

    }
}
