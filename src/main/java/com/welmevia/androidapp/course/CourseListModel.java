/*
 * Builds request parameters for course-related network calls and sends them, handing each result
 * to a callback the caller supplies. Three methods put the stored user auth key and user table id,
 * the app id and one per-call value into TGHttpParameters. They serialize these to a single JSON
 * string and pass it, with a method name and a second string argument, to a Retrofit service
 * created for TGConsts.API_URL. getOpenAppointment instead sends a TGOpenRequest through the
 * TGRequest singleton. Every chain subscribes on a background scheduler and observes on the
 * Android main thread, so callbacks run on the UI thread, and no state is kept between calls.
 */
package com.welmevia.androidapp.course;

import com.welmevia.androidapp.been.CoursePackageBean;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRChooseClass;
import com.welmevia.androidapp.been.LiveBean;
import com.welmevia.androidapp.been.OpenAppointmentBean;
import com.welmevia.androidapp.been.TGOpenRequest;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseListModel implements CourseListContract.ICourseListModel {
    @Override
    public void getUserPackageListByExamId(int examId, TGOnHttpCallBack<HttpResponse<List<CoursePackageBean>>> callBack) {
        // The user key and table id are read from TGConfig at call time, so the request reflects
        // whoever is signed in when the method runs.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        parameters.add("ExamId", examId);
        // All parameters travel as one JSON string argument rather than as separate request
        // fields.
        String params = parameters.getJson(parameters);
        // subscribeOn moves the network work to the io pool and observeOn brings results back to
        // the main thread; TGSubscriber adapts the Rx result to the callback.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getUserPackageListByExamId("NewApp.GetUserPackageListByExamId", "3", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe( new TGSubscriber(callBack));
    }

    @Override
    public void getUserLiveClassListFilterSevenDays(int examId, TGOnHttpCallBack<HttpResponse<List<LiveBean>>> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        parameters.add("ExamId", examId);
        String params = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getUserLiveClassListFilterSevenDays("NewApp.GetUserLiveClassListFilterSevenDays", "3", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe( new TGSubscriber(callBack));
    }


    @Override
    public void getOpenAppointment(String userTableId, int liveId, String type, TGOnHttpCallBack<OpenAppointmentBean> callBack) {
        // The user table id comes from the caller here, not from TGConfig, and no auth key is
        // added to this request.
        TGOpenRequest request = new TGOpenRequest(userTableId, liveId, type);
        TGRequest.getInstance().getTgApi().getOpenAppointment(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    /**
     * 获取选课课时信息
     * @param subjectId 作为 SubjectId 提交的ID
     * @param callback 请求回调
     */
    @Override
    public void getLRPackageShiChang(int subjectId,TGOnHttpCallBack<LRChooseClass> callback) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("SubjectId",subjectId);
        // AuthKey is filled with the same value as UserAuthKey, so the request carries that key
        // under both names.
        parameters.add("AuthKey",TGConfig.getUserAuthKey());
        // The current time in milliseconds is sent as a decimal string, so each call sends a
        // different value.
        parameters.add("TimeStamp",System.currentTimeMillis()+"");
        parameters.add("AppId", TGConsts.APP_ID);
        String params = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getPackageShiChang("NewApp.GetChooseClassShiChang", "1", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe( new TGSubscriber(callback));
    }
}
