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
    public void getRedEnvelopesList(int UserID, int CashFlowType, int PageNo, int PageSize, TGOnHttpCallBack<RedEnvelopesBean> onHttpCallBack) {
        // The arguments are positional ints. Keep the order UserID, CashFlowType, PageNo, PageSize
        // in step with the API method, because a swap still compiles.
        TGRequest.getInstance().getTgApi().getRedEnvelopesList(UserID,CashFlowType,PageNo,PageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(onHttpCallBack));
    }
}
