/*
 * Makes the two network calls behind the course home screen: one fetches the user's liked course
 * directories and the other saves one chosen directory. Each call builds a parameter string from
 * the stored user auth key, the user table ID and the app ID, then creates a Retrofit service for
 * the API base URL. The request runs on an I/O thread and its result is delivered on the Android
 * main thread, reaching the caller's callback through TGSubscriber.
 */
package com.welmevia.androidapp.course;

import com.welmevia.androidapp.been.EmptyBean;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseHomeModel implements CourseHomeContract.ICourseHomeModel {
    @Override
    public void getUserLikeClassList(TGOnHttpCallBack<HttpResponse<List<LikeClassBean>>> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("UserAuthKey", TGConfig.getUserAuthKey());
        params.add("UserTableId", TGConfig.getUserTableId());
        params.add("AppId", TGConsts.APP_ID);
        // All the collected pairs go into the single parameter string that the service method
        // takes.
        String parameter = params.getJson(params);
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        Observable<HttpResponse<List<LikeClassBean>>> mObservable = service.getUserLikeClassList("NewApp.GetUserLikeClassList","3",parameter);
        // subscribeOn sets where the request runs no matter where it sits in the chain. observeOn
        // delivers results on the main thread, so the presenter can update views directly.
        mObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new TGSubscriber<>(callBack));

    }

    @Override
    public void saveGanXinQuCourse(String classId, TGOnHttpCallBack<EmptyBean> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("UserAuthKey", TGConfig.getUserAuthKey());
        params.add("UserTableId", TGConfig.getUserTableId());
        // The directory ID travels as a string under the key Class.
        params.add("Class",classId);
        params.add( "AppId" ,TGConsts.APP_ID);

        String parameter = params.getJson(params);
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        Observable<EmptyBean> mObservable = service.saveGanXInQuClass("NewApp.SetUserLikeClass","1",parameter);
        mObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new TGSubscriber(callBack));

    }
}
