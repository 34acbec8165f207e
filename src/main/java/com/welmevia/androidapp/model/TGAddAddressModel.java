/*
 * Submits the caller's address request object unchanged through TGRequest's API object. The call
 * starts on a new thread, and the BaseResult reaches the caller's callback on the Android main
 * thread through a TGSubscriber.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.AddAddressRequest;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.contract.TGAddAddressContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGAddAddressModel implements TGAddAddressContract.IAddAddressModel{
    @Override
    public void getAddAddressResult(AddAddressRequest addEditAddress, TGOnHttpCallBack<BaseResult> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getAddAddress(addEditAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(onHttpCallBack));
    }
}
