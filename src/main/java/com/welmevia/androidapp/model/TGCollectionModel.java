package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.contract.TGCollectionContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the chapter tree of the user's collected questions for one exam.
 */
public class TGCollectionModel implements TGCollectionContract.ICollectionModel {
    /**
     * The presenter passes the user id and the exam id in the two int slots.
     */
    @Override
    public void getCollectionData(String token, int userId, int examId, TGOnHttpCallBack<ThreeBean> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getCollectionData(token, userId, examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ThreeBean>(onHttpCallBack));
    }
}
