/*
 * Sends three requests through TGAPIService: the class list from NewApp.GetLikeClassList, a set of
 * class ids to NewApp.SetUserLikeClass, and one class id to NewApp.SetUserTiKuLikeClass. Each
 * method builds a TGHttpParameters set, turns it into JSON and sends it with a method name and a
 * fixed string. Each result is delivered to its callback on the main thread. The list request
 * carries no user credentials, while both save requests include the auth key and table id from
 * TGConfig.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.EmptyBean;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRGanXinQuCourse;
import com.welmevia.androidapp.contract.LRGanXinQuCourseContract;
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
 *  感兴趣的课程页面
 */
public class LRGanXinQuCourseModel implements LRGanXinQuCourseContract.IGanXinQuCourseModel {

    @Override
    public void getGanXinQuCourseData(TGOnHttpCallBack<LRGanXinQuCourse> tgCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // The timestamp is the current time in milliseconds, sent as a string, so the body changes
        // from call to call.
        parameters.add("TimeStamp",""+System.currentTimeMillis()).
                add("AppId",TGConsts.APP_ID);
        String parmJson = parameters.getJson(parameters);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.getGanXInQuClass("NewApp.GetLikeClassList", "1", parmJson).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.newThread()).
                subscribe(new TGSubscriber<LRGanXinQuCourse>(tgCallBack));
    }

    @Override
    public void saveGanXinQuCourse(String classIds, TGOnHttpCallBack<EmptyBean> tgCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // classIds is put under "Class" exactly as the caller formatted it; nothing here splits or
        // checks it.
        parameters.add("UserAuthKey",TGConfig.getUserAuthKey()).
                add("UserTableId",TGConfig.getUserTableId()).
                add("Class",classIds).
                add("AppId",TGConsts.APP_ID);
        String parmJson = parameters.getJson(parameters);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.saveGanXInQuClass("NewApp.SetUserLikeClass", "1", parmJson).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new TGSubscriber<EmptyBean>(tgCallBack));
    }

    @Override
    public void setUserTiKuLikeClass(int classId, TGOnHttpCallBack<HttpResponse<String>> tgCallBack) {
        // Unlike the other two requests, this one adds no AppId, and Class is sent as a number
        // rather than a string.
        TGHttpParameters parmeter = new TGHttpParameters();
        parmeter.add("UserAuthKey",TGConfig.getUserAuthKey());
        parmeter.add("UserTableId",TGConfig.getUserTableId());
        parmeter.add("Class",classId);
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The two fetch-style calls use newThread while both saves use io; in every case observeOn
        // hands the result to the main thread.
        service.setUserTiKuLikeClass("NewApp.SetUserTiKuLikeClass", "3", parmeter.getJson(parmeter)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new TGSubscriber<HttpResponse<String>>(tgCallBack));
    }
}
