/*
 * Sends an acknowledgement for the entry with the given id through TGRequest's API object,
 * starting on a new thread and returning the BaseResultNew to the caller's callback on the Android
 * main thread; TGApplyRereadModel.applyIKnow issues the identical request.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.contract.TGApplyResultContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGApplyResultModel implements TGApplyResultContract.IApplyResultModel{

    @Override
    public void applyIKnow(int id, TGOnHttpCallBack<BaseResultNew> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().applyIKnow(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResultNew>(onHttpCallBack));
    }
}
