/*
 * Loads the reread list for one user table id through TGRequest's API object. The request runs on
 * a new thread, and a TGSubscriber built on the caller's callback observes the RereadListResult on
 * the Android main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.RereadListResult;
import com.welmevia.androidapp.contract.TGApplyRereadListContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGApplyRereadListModel implements TGApplyRereadListContract.IApplyRereadListModel{
    @Override
    public void getRereadList(int userTableId, TGOnHttpCallBack<RereadListResult> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getRereadList(userTableId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(onHttpCallBack));
    }
}
