/*
 * Each of the four address calls passes its arguments straight to TGRequest's typed API, runs on a
 * new thread and delivers its answer to the callback on the Android main thread. The model keeps
 * no state, and only the list call takes a token.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.AddressBean;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.ReceiverAddressBean;
import com.welmevia.androidapp.contract.TGReceivingAddressActivityContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收货地址：列表、删除、设为默认、省市数据。
 */
public class TGReceivingAddressModel implements TGReceivingAddressActivityContract.IReceivingAddressModel {

    @Override
    public void getReceivingAddressData(int userId, String token, TGOnHttpCallBack<ReceiverAddressBean> callBack) {
        // The token comes from the caller; TGConfig is not read here.
        TGRequest.getInstance().getTgApi().getReceivingAddressData(userId, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void deleteAddress(int addressId, TGOnHttpCallBack<BaseResult> callBack) {
        // Only the address id is sent.
        TGRequest.getInstance().getTgApi().deleteAddress(addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void changeDefaultAddress(int addressId, int isDefaultAddress, TGOnHttpCallBack<BaseResult> callBack) {
        // isDefaultAddress is an int flag, passed to the endpoint as given.
        TGRequest.getInstance().getTgApi().changeDefaultAddress(addressId, isDefaultAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void getCityData(TGOnHttpCallBack<AddressBean> callBack) {
        // Province and city data needs no arguments.
        TGRequest.getInstance().getTgApi().getCityData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
