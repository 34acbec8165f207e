/*
 * Builds a JSON report from the user's auth key, user id, question id, report text and a
 * timestamp, and posts it to Android.SpecialExam.AddSubjectsCorrect. The server's TiKuResult comes
 * back to the callback on the main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.contract.TGCorrectContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reports a mistake found in a question (纠错).
 */
public class TGCorrectModel implements TGCorrectContract.IContrectModel {
    /**
     * The presenter passes (report text, question id, user table id, auth key).
     */
    @Override
    public void senCorrectData(String content, String questionId, String userTableId, String userAuthKey,
                              TGOnHttpCallBack<TiKuResult> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // A null auth key or user id is sent as an empty string instead, so the JSON always has
        // both fields; questionId and content are put in as given.
        parameters.add("UserAuthKey", userAuthKey == null ? "" : userAuthKey);
        parameters.add("UserID", userTableId == null ? "" : userTableId);
        parameters.add("SbjId", questionId);
        parameters.add("Content", content);
        // The timestamp is taken when the request is built, in milliseconds.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);
        // The work runs on Schedulers.newThread, which starts a new thread for each subscription
        // rather than drawing from the IO pool.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getCorrectData("Android.SpecialExam.AddSubjectsCorrect", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuResult>(onHttpCallBack));
    }
}
