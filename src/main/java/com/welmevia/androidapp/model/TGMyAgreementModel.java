/*
 * Fetches one type of the user's agreement list through TGRequest's typed API on a new thread, and
 * hands the answer to the callback on the Android main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.MyAgreementResult;
import com.welmevia.androidapp.contract.TGMyAgreementContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the user's agreements (type 0 to sign, 1 signed).
 */
public class TGMyAgreementModel implements TGMyAgreementContract.IMyAgreementModel {
    @Override
    public void getMyAgreement(int userId, int type, TGOnHttpCallBack<MyAgreementResult> onHttpCallBack) {
        // Both ints are passed as given. type is not checked against 0 or 1, so any other value
        // reaches the server unchanged.
        TGRequest.getInstance().getTgApi().getMyAgreement(userId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MyAgreementResult>(onHttpCallBack));
    }
}
