/*
 * Handles the receiving-address screen: listing, deleting and making an address the default, plus
 * loading province and city data. The list, delete and default calls show progress and hide it in
 * both callbacks. Delete and default share one callback that sends a "100" code to the logout path
 * and every other code to showResult.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.AddressBean;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.ReceiverAddressBean;
import com.welmevia.androidapp.contract.TGReceivingAddressActivityContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGReceivingAddressModel;

/**
 * 收货地址列表和操作。"100" 表示登录失效。
 */
public class TGReceivingAddressPresenter implements TGReceivingAddressActivityContract.IReceivingAddressPresenter {

    private final TGReceivingAddressActivityContract.IReceivingAddressView view;
    private final TGReceivingAddressActivityContract.IReceivingAddressModel model;

    public TGReceivingAddressPresenter(TGReceivingAddressActivityContract.IReceivingAddressView view) {
        this.view = view;
        model = new TGReceivingAddressModel();
    }

    @Override
    public void getReceivingAddressData(int userId, String token) {
        view.showProgress();
        model.getReceivingAddressData(userId, token, new TGOnHttpCallBack<ReceiverAddressBean>() {
            // A failed list load only hides the progress; no message reaches the view, and the
            // shown list stays as it was.
            @Override
            public void onFaild(String errorMessage) {
                view.hideProgress();
            }

            @Override
            public void onSuccessful(ReceiverAddressBean result) {
                view.hideProgress();
                // Every code except "100" hands Info straight to the list.
                if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getErrMsg());
                } else {
                    view.showReceivingAddress(result.getInfo());
                }
            }
        });
    }

    @Override
    public void deleteAddress(int addressId) {
        view.showProgress();
        model.deleteAddress(addressId, resultCallBack());
    }

    /**
     * 设为默认地址
     */
    public void changeDefaultAddress(int addressId) {
        view.showProgress();
        // The fixed 1 goes to the model along with the address id, so callers choose only which
        // address.
        model.changeDefaultAddress(addressId, 1, resultCallBack());
    }

    @Override
    public void getCityData() {
        // Province and city data load without progress, and a failure is silent.
        model.getCityData(new TGOnHttpCallBack<AddressBean>() {
            @Override
            public void onFaild(String errorMessage) {
            }

            @Override
            public void onSuccessful(AddressBean result) {
                view.showProvinceAndCity(result);
            }
        });
    }

    /**
     * A new callback is built for each call, so a delete and a default change running at the same
     * time each hide progress on their own answer.
     */
    private TGOnHttpCallBack<BaseResult> resultCallBack() {
        return new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onFaild(String errorMessage) {
                view.hideProgress();
            }

            @Override
            public void onSuccessful(BaseResult result) {
                view.hideProgress();
                if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    view.showResult(result);
                }
            }
        };
    }
}
