/*
 * Loads one page of the elective list for an exam through TGRequest's shared API. The request runs
 * on a new thread, and the result is delivered on the main thread through a TGSubscriber wrapped
 * around the caller's callback.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.ElectiveListResult;
import com.welmevia.androidapp.contract.TGXuanKeFragmentContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGXuanKeFragmentModel implements TGXuanKeFragmentContract.IXuanKeFragmentModel {
    @Override
    public void getElectiveListData(int examId, int pageIndex, int pageSize, TGOnHttpCallBack<ElectiveListResult> back) {
        TGRequest.getInstance().getTgApi().getElectiveList(pageIndex,pageSize,examId)
        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ElectiveListResult>(back));
    }
}
