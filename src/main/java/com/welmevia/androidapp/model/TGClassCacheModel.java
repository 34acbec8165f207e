package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.FreePlayInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LearnRecordSigle;
import com.welmevia.androidapp.contract.TGClassCacheContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Offline cache screen: whether a downloaded lesson may still be watched, and the free-play count.
 */
public class TGClassCacheModel implements TGClassCacheContract.IClassCacheModel {

    /**
     * Same request as the main shell's; freePlayCount is the count stored on this device.
     */
    @Override
    public void getFreePlayCount(int freePlayCount, TGOnHttpCallBack<HttpResponse<FreePlayInfo>> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("FreePlayCount", freePlayCount);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getFreePlayCount("Users.GetFreePlayCount", "3", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<FreePlayInfo>>(onHttpCallBack));
    }

    /**
     * The screen passes (user id, lesson id, class id); the answer says whether the purchase
     * behind the lesson has expired.
     */
    @Override
    public void getLearnRecord(int userId, int lessonId, int classId, TGOnHttpCallBack<LearnRecordSigle> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getLearningRecoord(userId, lessonId, classId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<LearnRecordSigle>(onHttpCallBack));
    }
}
