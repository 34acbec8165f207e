/*
 * Sends the two question-bank requests. Each method packs the user's auth key and table id, plus
 * any extra field, into a JSON string, calls the TGAPIService endpoint built from API_URL, does
 * the network work on an io thread and delivers the result on the main thread through a
 * TGSubscriber that wraps the caller's callback.
 */
package com.welmevia.androidapp.questionBank;

import android.text.TextUtils;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 刷题的请求接口
 */
public class QuestionBankModel implements QuestionBankContract.IQuestionBankModel {
    @Override
    public void getUserTiKuLikeClassList(TGOnHttpCallBack<HttpResponse<List<LikeClassBean>>> callback) {
        String bUserTableId = TGConfig.getUserTableId();
        String bUserAuthKey = TGConfig.getUserAuthKey();
        // A missing or empty table id is sent as 0.
        int UserTableId = 0;
        if (null != bUserTableId && !TextUtils.isEmpty(bUserTableId)) {
            // A non-numeric stored id makes parseInt throw NumberFormatException before any
            // request is made.
            UserTableId = Integer.parseInt(bUserTableId);
        }

        // Replaces a null or empty key with "", so the parameter is always present.
        if (TextUtils.isEmpty(bUserAuthKey)) {
            bUserAuthKey = "";
        }
        TGHttpParameters mTGHttpParameters = new TGHttpParameters();
        mTGHttpParameters.add("UserAuthKey", bUserAuthKey);
        mTGHttpParameters.add("UserTableId", UserTableId);
        String json = mTGHttpParameters.getJson(mTGHttpParameters);

        TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class)
                .getUserTiKuLikeClassList("NewApp.GetUserTiKuLikeClassList", "3", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<List<LikeClassBean>>>(callback));
    }

    @Override
    public void setUserTiKuLikeClass(int classId, TGOnHttpCallBack<HttpResponse<String>> callback) {
        TGHttpParameters mTGHttpParameters = new TGHttpParameters();
        // The stored values are passed as they are, so the table id goes as a String, not as the
        // int the list request sends.
        mTGHttpParameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        mTGHttpParameters.add("UserTableId", TGConfig.getUserTableId());
        mTGHttpParameters.add("Class", classId);
        String json = mTGHttpParameters.getJson(mTGHttpParameters);

        TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class)
                .setUserTiKuLikeClass("NewApp.SetUserTiKuLikeClass", "3", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<String>>(callback));
    }
}
