/*
 * Requests the problem classification list with no parameters through TGRequest's API object. The
 * call starts on a new thread, and a TGSubscriber built on the caller's callback observes the
 * outcome on the Android main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.ProblemTypeBean;
import com.welmevia.androidapp.contract.ProblemTypeContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemTypeModel implements ProblemTypeContract.IProblemTypeModel{
    @Override
    public void getProblemType(TGOnHttpCallBack<ProblemTypeBean> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getProblemClassify()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(onHttpCallBack));
    }
}
