/*
 * Requests the chapter tree of wrong questions through the shared TGRequest API and passes the
 * parsed ThreeBean back on the main thread. All four inputs are forwarded in order and unchanged,
 * including isWrong as a string.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.contract.TGErrorProblemContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the chapter tree limited to chapters holding the user's wrong questions.
 */
public class TGErrorProblemModel implements TGErrorProblemContract.IMockModel {
    @Override
    public void getErrorProblemData(String authKey, int userId, String isWrong, int examId, TGOnHttpCallBack<ThreeBean> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getErrorProblemData(authKey, userId, isWrong, examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ThreeBean>(onHttpCallBack));
    }
}
