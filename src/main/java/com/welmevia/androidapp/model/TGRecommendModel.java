/*
 * Reads the user's referral red-packet count and adds a packet, both through TGRequest's typed
 * API. Each call runs on a new thread, and its answer reaches the callback on the Android main
 * thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.RecommendGiftResult;
import com.welmevia.androidapp.contract.TGRecommendContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 推荐有礼：已得红包数、分享后领取红包。
 */
public class TGRecommendModel implements TGRecommendContract.IRecommendModel {

    @Override
    public void getRedPackCount(int userId, TGOnHttpCallBack<RecommendGiftResult> callBack) {
        // Only the user id is sent; the count comes back inside RecommendGiftResult.
        TGRequest.getInstance().getTgApi().getRedPackCount(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void addRedPacket(int userId, TGOnHttpCallBack<BaseResultNew> callBack) {
        // Nothing here stops a repeated call from sending another add request.
        TGRequest.getInstance().getTgApi().addRedPacket(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
