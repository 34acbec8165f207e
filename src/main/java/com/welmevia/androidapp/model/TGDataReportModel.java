/*
 * Fetches three sets of question-bank statistics. getInfo and getInfoDes use the shared TGRequest
 * API, which takes its ids as direct call arguments, while getQuestionsData builds a JSON body and
 * goes through the Retrofit service under a method name. All three run on a new thread and call
 * back on the main thread through TGSubscriber.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.DataReportBean;
import com.welmevia.androidapp.been.DataReportDes;
import com.welmevia.androidapp.been.TiKuSelfInfoBean;
import com.welmevia.androidapp.contract.TGDataReportContract;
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
 * Question-bank statistics of the user: totals, per-chapter figures and their details.
 */
public class TGDataReportModel implements TGDataReportContract.IDataReportModel {

    /**
     * The three ints go to api/Question in order: parent chapter, user, exam.
     */
    @Override
    public void getInfo(int specialParentId, int userId, int examId, TGOnHttpCallBack<DataReportBean> onHttpCallBack) {
        // The ids are passed in the same order they arrive, so swapping arguments at the call site
        // would query the wrong chapter, user or exam without any error.
        TGRequest.getInstance().getTgApi().getInfo(specialParentId, userId, examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<DataReportBean>(onHttpCallBack));
    }

    /**
     * The four ints go to api/Question in order: parent chapter, IsGetInfo, user, exam.
     */
    @Override
    public void getInfoDes(int specialParentId, int isGetInfo, int userId, int examId, TGOnHttpCallBack<DataReportDes> onHttpCallBack) {
        // isGetInfo goes out unchanged between the chapter id and the user id.
        TGRequest.getInstance().getTgApi().getInfoDes(specialParentId, isGetInfo, userId, examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<DataReportDes>(onHttpCallBack));
    }

    /**
     * Takes the auth key from the caller but the user id from TGConfig; either one is sent as an
     * empty string when null.
     */
    @Override
    public void getQuestionsData(String token, int examId, TGOnHttpCallBack<TiKuSelfInfoBean> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", token == null ? "" : token);
        parameters.add("UserID", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
        parameters.add("ExamId", examId);
        String json = parameters.getJson(parameters);
        // The answer is parsed as TiKuSelfInfoBean and passed to the callback on the main thread.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getTiKuSelfInfo("Android.SpecialExam.GetUserTiKuInfo", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuSelfInfoBean>(onHttpCallBack));
    }
}
