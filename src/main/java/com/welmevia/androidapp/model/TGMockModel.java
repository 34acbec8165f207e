/*
 * Sends the two mock-exam requests through TGRequest's typed API. Each runs on a new thread and
 * returns its answer to the callback on the Android main thread. The model keeps no state.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.MockBean;
import com.welmevia.androidapp.been.MockSingUpResult;
import com.welmevia.androidapp.contract.TGMockExamsContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Mock-exam contest: the contest page and signing up for a paper.
 */
public class TGMockModel implements TGMockExamsContract.IMockModel {
    @Override
    public void toSingUp(int paperId, int userId, String nickName, String authKey, TGOnHttpCallBack<MockSingUpResult> onHttpCallBack) {
        // The arguments reach the endpoint in the same order this method receives them.
        TGRequest.getInstance().getTgApi().toSingUp(paperId, userId, nickName, authKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockSingUpResult>(onHttpCallBack));
    }

    /**
     * TGApi takes the user first, then the paper.
     */
    @Override
    public void getMockData(int paperId, int userId, int examId, String authKey, TGOnHttpCallBack<MockBean> onHttpCallBack) {
        // Example: getMockData(12, 7, 3, key) sends userId 7 first and paperId 12 second. Both are
        // int, so swapping them by mistake here would still compile.
        TGRequest.getInstance().getTgApi().getMockData(userId, paperId, examId, authKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockBean>(onHttpCallBack));
    }
}
