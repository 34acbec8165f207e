/*
 * Sends the package-class request for the current user and returns the result to a callback. The
 * parameters are gathered, serialised into one JSON string and passed with a method name to the
 * API. The call runs on an IO thread, and TGSubscriber hands the HttpResponse to the callback on
 * the main thread.
 */
package com.welmevia.androidapp.course.packet;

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

public class CoursePackageModel implements CoursePackageContract.ICourseRecordingModel {

    @Override
    public void getClassByPackageId(int packageID, int classShowType, TGOnHttpCallBack<HttpResponse<List<CourseClassInfo>>> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("PackageId", packageID);
        parameters.add("ClassShowType", classShowType);
        // The timestamp is taken fresh at each call.
        parameters.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);

        TGAPIService api = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn applies to the whole chain wherever it stands, so the network work runs on
        // Schedulers.io while observeOn delivers results on the main thread, where views can be
        // touched.
        api.getClassByPackageId("NewApp.GetClassByPackageId", "3", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<List<CourseClassInfo>>>(callBack));
    }
}
