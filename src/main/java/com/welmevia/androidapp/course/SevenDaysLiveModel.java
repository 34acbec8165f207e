/*
 * Fetches the live class list filtered to seven days for one exam, for the seven-day live screen.
 * The stored user key and table id, the app id and the exam id are serialized to one JSON string
 * and sent with the same method name and "3" argument as CourseListModel's method of the same
 * name. The work runs on the io scheduler, and the result is delivered to the callback on the main
 * thread.
 */
package com.welmevia.androidapp.course;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LiveBean;
import com.welmevia.androidapp.contract.SevenDaysLiveContract;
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

public class SevenDaysLiveModel implements SevenDaysLiveContract.ISevenDaysLiveModel {

    @Override
    public void getUserLiveClassListFilterSevenDays(int examId, TGOnHttpCallBack<HttpResponse<List<LiveBean>>> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        parameters.add("ExamId", examId);
        String params = parameters.getJson(parameters);
        // A new Retrofit service is created on each call.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getUserLiveClassListFilterSevenDays("NewApp.GetUserLiveClassListFilterSevenDays", "3", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe( new TGSubscriber(callBack));
    }
}
