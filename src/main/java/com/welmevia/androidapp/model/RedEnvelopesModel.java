package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.RedEnvelopesBean;
import com.welmevia.androidapp.contract.RedEnvelopesContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one page of a user's red envelope list.
 */
public class RedEnvelopesModel implements RedEnvelopesContract.IRedEnvelopesModel{
    @Override
    public void getRedEnvelopesList(int type, int userId, int pageIndex, int pageSize, TGOnHttpCallBack<RedEnvelopesBean> onHttpCallBack) {
        // The arguments are positional ints. Keep the order type, userId, pageIndex, pageSize in
        // step with the API method, because a swap still compiles.
        TGRequest.getInstance().getTgApi().getRedEnvelopesList(type,userId,pageIndex,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(onHttpCallBack));
    }
}
