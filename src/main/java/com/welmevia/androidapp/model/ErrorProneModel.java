/*
 * Requests error-prone question data for a user and exam through TGApi. It runs on a new thread
 * and delivers the result to the callback on the main thread via TGSubscriber.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.contract.ErrorProneContract;
import com.welmevia.androidapp.http.TGApi;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ErrorProneModel implements ErrorProneContract.IErrorProneModel {

    @Override
    public void getErrorProneDate(String userAuthKey, int userTableId, int examId, TGOnHttpCallBack<TiKuKaoShiBean> tgCallBack) {
        TGApi service = TGRequest.getInstance().getTgApi();
        // The third argument is fixed at 1 for every call; only the other three come from the
        // caller.
        service.getErrorProneDate(userAuthKey,userTableId,1,examId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuKaoShiBean>(tgCallBack));
    }
}
