/*
 * Sends a nickname change for one user as a PostNickNameRequest body. The request runs on a new
 * thread, and the answer reaches the callback on the Android main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.PostNickNameBean;
import com.welmevia.androidapp.been.PostNickNameRequest;
import com.welmevia.androidapp.contract.TGPostNickNameContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改昵称（api/Users）
 */
public class TGPostNickNameModel implements TGPostNickNameContract.IPostNickNameModel {

    @Override
    public void PostNickName(int userId, String nickName, TGOnHttpCallBack<PostNickNameBean> callBack) {
        // The id and name are wrapped in one request object here. The diamond lets TGSubscriber
        // take its type from the callback's PostNickNameBean.
        TGRequest.getInstance().getTgApi().PostNickName(new PostNickNameRequest(userId, nickName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
