/*
 * Fetches a page of the second-level elective list by calling getElectivesecondList on TGRequest's
 * shared API, with the request on a new thread and the TGSubscriber-wrapped callback run on the
 * main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.ElectiveListResult;
import com.welmevia.androidapp.contract.TGXuanKeSecondaryContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one page of the second-level elective list, filtered by exam and electiveId.
 */
public class TGXuanKeSecondaryModel implements TGXuanKeSecondaryContract.IXuanKeSecondaryModel {
    @Override
    public void getElectiveListData(int examId, int electiveId, int pageIndex, int pageSize, TGOnHttpCallBack<ElectiveListResult> back) {
        // The API takes pageIndex and pageSize first, then examId and electiveId, unlike this
        // method's parameter order.
        TGRequest.getInstance().getTgApi().getElectivesecondList(pageIndex, pageSize, examId, electiveId)
        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ElectiveListResult>(back));
    }
}
