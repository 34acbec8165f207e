package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGRegisterContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGRegisterModel;

/**
 * First registration step: asks for a verification code for the phone fixed at construction.
 */
public class TGRegisterPresenter implements TGRegisterContract.IRegisterPresenter {

    TGRegisterContract.IRegisterView iRegisterView;
    TGRegisterContract.IRegisterModel iRegisterModel;
    String phone;

    public TGRegisterPresenter(TGRegisterContract.IRegisterView iRegisterView, String phone) {
        this.iRegisterView = iRegisterView;
        this.phone = phone;
        iRegisterModel = new TGRegisterModel();
    }

    @Override
    public void getYanZhengMa() {
        iRegisterView.showProgress();
        iRegisterModel.getYanZhengMa(phone, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode code) {
                iRegisterView.hideProgress();
                // "true" means the code was sent. Anything else (the phone already has an
                // account) goes to showInfo.
                if ("true".equals(code.getResult())) {
                    iRegisterView.showData(code);
                } else {
                    iRegisterView.showInfo(code.getMessage());
                }
            }

            @Override
            public void onFaild(String message) {
                iRegisterView.hideProgress();
            }
        });
    }
}
