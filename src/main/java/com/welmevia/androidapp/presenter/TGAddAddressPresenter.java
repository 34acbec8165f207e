/*
 * Submits a new address through TGAddAddressModel and tells the view the outcome. Progress is
 * shown before the request and hidden in both callbacks.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.AddAddressRequest;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.contract.TGAddAddressContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGAddAddressModel;

public class TGAddAddressPresenter implements TGAddAddressContract.IAddAddressPresenter {

    private TGAddAddressContract.IAddAddressView view;
    private final TGAddAddressContract.IAddAddressModel mModel;

    public TGAddAddressPresenter(TGAddAddressContract.IAddAddressView view) {
        this.view = view;
        mModel = new TGAddAddressModel();
    }

    @Override
    public void getAddAddressResult(AddAddressRequest addAddressRequest) {
        view.showProgress();

        mModel.getAddAddressResult(addAddressRequest, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult addAddressResult) {
                view.hideProgress();
                // Only code "100" is singled out, for exitLogin. Any other code, null included, is
                // treated as a completed add and calls showAddAddressResult.
                if (addAddressResult.getMsgCode() != null && addAddressResult.getMsgCode().equals("100")) {
                    view.exitLogin(addAddressResult.getMsgContent());
                } else {
                    view.showAddAddressResult();
                }
            }

            @Override
            public void onFaild(String message) {
                // A transport failure hides progress and nothing else, so the view gets neither a
                // result nor a message.
                view.hideProgress();
            }
        });
    }
}
