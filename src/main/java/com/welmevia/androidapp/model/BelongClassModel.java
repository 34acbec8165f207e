/*
 * Fetches the exam directory for a level and parent id through TGApi. The request is subscribed on
 * a new thread, and TGSubscriber passes the outcome to the callback on the main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.CommonExamDirectory;
import com.welmevia.androidapp.contract.BelongClassContract;
import com.welmevia.androidapp.http.TGApi;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BelongClassModel implements BelongClassContract.IBelongClassModel {
    @Override
    public void getCommonExamDirectory(int level, int parentId, TGOnHttpCallBack<CommonExamDirectory> tgCallBack) {
        TGApi service = TGRequest.getInstance().getTgApi();
        // subscribeOn keeps the network call off the main thread, even though it is written after
        // observeOn.
        service.getCommonExamDirectory(level,parentId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<CommonExamDirectory>(tgCallBack));
    }
}
